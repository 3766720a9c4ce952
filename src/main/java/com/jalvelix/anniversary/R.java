package com.jalvelix.anniversary;

public final class R {
  private R() {}

  public static final class color {
    private color() {}
    public static int black=0x7f060021;

    public static int white=0x7f060083;
  }

  public static final class dimen {
    private dimen() {}
    public static int fontSize12=0x7f070082;

    public static int fontSize14=0x7f070083;

    public static int fontSize16=0x7f070084;

    public static int fontSize20=0x7f070085;

    public static int fontSize24=0x7f070086;

    public static int fontSize32=0x7f070087;

    public static int padding0=0x7f0700a1;

    public static int padding10=0x7f0700a2;

    public static int padding20=0x7f0700a3;

    public static int padding30=0x7f0700a4;

    public static int padding50=0x7f0700a5;
  }

  public static final class drawable {
    private drawable() {}
    public static int baseline_autorenew_24=0x7f080068;

    public static int baseline_pause_circle_24=0x7f080069;

    public static int baseline_play_circle_24=0x7f08006a;

    public static int baseline_skip_next_24=0x7f08006b;

    public static int empty_state_image=0x7f080087;

    public static int fireworks=0x7f0801a0;

    public static int frame=0x7f0800d9;

    public static int frames_interactive=0x7f0800da;

    public static int history_image=0x7f0800dd;

    public static int ic_android_black_24dp=0x7f0800de;

    public static int ic_arrow_back=0x7f0800df;

    public static int ic_audioplayer_loud=0x7f0800e2;

    public static int ic_audioplayer_mute=0x7f0800e3;

    public static int ic_audioplayer_pause=0x7f0800e4;

    public static int ic_audioplayer_pause_small=0x7f0800e5;

    public static int ic_audioplayer_play=0x7f0800e6;

    public static int ic_audioplayer_play_small=0x7f0800e7;

    public static int ic_back=0x7f0801a1;

    public static int ic_button_next_track=0x7f0800e8;

    public static int ic_button_previous_track=0x7f0800e9;

    public static int ic_calendar=0x7f0800ea;

    public static int ic_camera_change=0x7f0800f1;

    public static int ic_camera_flash=0x7f0800f2;

    public static int ic_chevron_down=0x7f0800f3;

    public static int ic_chevron_left_dark=0x7f0800f4;

    public static int ic_chevron_left_red=0x7f0800f5;

    public static int ic_chevron_right=0x7f0800f6;

    public static int ic_close=0x7f0800f7;

    public static int ic_close_gray=0x7f0801a2;

    public static int ic_cross=0x7f0801a3;

    public static int ic_delete_enabled=0x7f0801a4;

    public static int ic_edit=0x7f0800f8;

    public static int ic_history_menu=0x7f0800fa;

    public static int ic_interactive_menu=0x7f0800fb;

    public static int ic_launcher_background=0x7f0800fc;

    public static int ic_launcher_foreground=0x7f0800fd;

    public static int ic_location=0x7f0800fe;

    public static int ic_logo=0x7f0800ff;

    public static int ic_main_menu=0x7f080100;

    public static int ic_news_menu=0x7f080101;

    public static int ic_notificate=0x7f080102;

    public static int ic_ok=0x7f080103;

    public static int ic_ok_red=0x7f080104;

    public static int ic_ok_round=0x7f080105;

    public static int ic_photo=0x7f080106;

    public static int ic_play_playlist_active=0x7f080107;

    public static int ic_play_playlist_unactive=0x7f080108;

    public static int ic_question=0x7f080109;

    public static int ic_quiz_book=0x7f08010a;

    public static int ic_quiz_star_black=0x7f08010b;

    public static int ic_quiz_star_empty=0x7f08010c;

    public static int ic_quiz_star_empty_red=0x7f08010d;

    public static int ic_quiz_star_red=0x7f08010e;

    public static int ic_red_star_with_border=0x7f08010f;

    public static int ic_red_type=0x7f080110;

    public static int ic_send=0x7f0801a5;

    public static int ic_star_gold=0x7f080113;

    public static int ic_stars_menu=0x7f080114;

    public static int ic_stars_onboarding=0x7f080115;

    public static int ic_stars_rating=0x7f080116;

    public static int ic_telegram_round=0x7f080117;

    public static int ic_tests_menu=0x7f080118;

    public static int ic_user_invite=0x7f080119;

    public static int ic_user_placeholder=0x7f08011a;

    public static int ic_vk=0x7f08011b;

    public static int ic_vk_round=0x7f08011c;

    public static int ic_x=0x7f0801a6;

    public static int image_levitan=0x7f08011d;

    public static int image_main_history=0x7f08011e;

    public static int image_main_history_wide=0x7f08011f;

    public static int image_main_our_victory=0x7f080120;

    public static int image_map_stars=0x7f080121;

    public static int image_map_without_stars=0x7f080122;

    public static int image_our_victory_wide=0x7f080123;

    public static int img=0x7f080124;

    public static int logo_not=0x7f080125;

    public static int logo_splash_screen=0x7f080126;

    public static int movies=0x7f080173;

    public static int our_victory_bg=0x7f080181;

    public static int our_victory_image=0x7f080182;

    public static int quest=0x7f080184;

    public static int small_icon_media_not=0x7f080185;

    public static int star_bronze_default=0x7f080186;

    public static int star_bronze_done=0x7f080187;

    public static int star_gold_default=0x7f080188;

    public static int star_gold_done=0x7f080189;

    public static int star_silver_default=0x7f08018a;

    public static int star_silver_done=0x7f08018b;

    public static int stars_info_image=0x7f08018c;

    public static int sticker_1=0x7f08018d;

    public static int sticker_2=0x7f08018e;
  }

  public static final class font {
    private font() {}
    public static int bastion_x=0x7f090000;

    public static int helios_c_bold=0x7f090001;

    public static int helios_c_regular=0x7f090002;

    public static int helios_italic=0x7f090003;
  }

  public static final class mipmap {
    private mipmap() {}
    public static int ic_launcher=0x7f0f0000;

    public static int ic_launcher_foreground=0x7f0f0001;

    public static int ic_launcher_round=0x7f0f0002;
  }

  public static final class string {
    private string() {}
    public static int about_film=0x7f12001b;

    public static int actions=0x7f12001c;

    public static int all_movies=0x7f12001d;

    public static int all_news=0x7f12001e;

    public static int all_one_victory=0x7f12001f;

    public static int all_quiz=0x7f120020;

    public static int all_town_glogy=0x7f120021;

    public static int all_towns_hero=0x7f120022;

    public static int app_name=0x7f120024;

    public static int app_update_error=0x7f120025;

    public static int app_will_be_reload=0x7f120026;

    public static int awards=0x7f120027;

    public static int back=0x7f120028;

    public static int block_user_exception=0x7f120029;

    public static int cast=0x7f120031;

    public static int chronicle=0x7f120032;

    public static int client_error=0x7f120033;

    public static int close=0x7f120034;

    public static int download_letter=0x7f12004f;

    public static int download_photo=0x7f120050;

    public static int empty_response_error=0x7f120052;

    public static int error_app_update=0x7f120053;

    public static int europe_liberation=0x7f120065;

    public static int from=0x7f12009e;

    public static int further=0x7f12009f;

    public static int historical_quiz=0x7f1200a0;

    public static int historical_tests=0x7f1200a1;

    public static int history=0x7f1200a2;

    public static int history_of_victory=0x7f1200a3;

    public static int home_photoalbum=0x7f1200a4;

    public static int interactive=0x7f1200ac;

    public static int internet_error=0x7f1200ad;

    public static int key_events=0x7f1200ae;

    public static int lyric_maker=0x7f1200af;

    public static int main_war_history=0x7f120177;

    public static int media_notification_channel=0x7f1200ef;

    public static int media_notification_channel_description=0x7f1200f0;

    public static int more_detailed=0x7f1200f1;

    public static int movies=0x7f1200f2;

    public static int music_maker=0x7f1200f3;

    public static int news=0x7f1200f5;

    public static int next=0x7f1200f6;

    public static int odna=0x7f1200f9;

    public static int on_main=0x7f1200fa;

    public static int online_arvhive_letters=0x7f1200fb;

    public static int our_victory=0x7f1200fc;

    public static int parades=0x7f1200fd;

    public static int parades_victory=0x7f1200fe;

    public static int photobank=0x7f1200ff;

    public static int previous=0x7f120104;

    public static int production_art_director=0x7f120105;

    public static int production_country=0x7f120106;

    public static int production_director=0x7f120107;

    public static int production_editor=0x7f120108;

    public static int production_film_director=0x7f120109;

    public static int production_genre=0x7f12010a;

    public static int production_music=0x7f12010b;

    public static int production_operator=0x7f12010c;

    public static int production_scenario=0x7f12010d;

    public static int production_year=0x7f12010e;

    public static int quest=0x7f12010f;

    public static int rating=0x7f120112;

    public static int ready=0x7f120113;

    public static int server_error=0x7f120116;

    public static int share=0x7f120117;

    public static int share_in_ok=0x7f120118;

    public static int share_in_telegram=0x7f120119;

    public static int share_in_vk=0x7f12011a;

    public static int something_went_wrong=0x7f12011b;

    public static int switch_on_or_switch_off_sound=0x7f120121;

    public static int switch_to_history_screen=0x7f120123;

    public static int switch_to_movie_screen=0x7f120124;

    public static int switch_to_news_screen=0x7f120125;

    public static int switch_to_our_victory_screen=0x7f120126;

    public static int switch_to_photobank_screen=0x7f120127;

    public static int switch_to_quest_screen=0x7f120128;

    public static int switch_to_song_screen=0x7f120129;

    public static int switch_to_town_horoes_screen=0x7f12012a;

    public static int take_part=0x7f12012c;

    public static int tests=0x7f12012e;

    public static int to_section=0x7f12012f;

    public static int town_emblem=0x7f120132;

    public static int town_glory=0x7f120133;

    public static int towns_hero=0x7f120134;

    public static int unknown_response_code_error=0x7f120135;

    public static int victory_weapon=0x7f120138;

    public static int want_to_know_more=0x7f120172;

    public static int war_songs=0x7f120173;

    public static int watch=0x7f120174;

    public static int where=0x7f120175;

    public static int whom=0x7f120176;
  }

  public static final class style {
    private style() {}
    public static int Theme_Jalvelix=0x7f130155;
  }

  public static final class xml {
    private xml() {}
    public static int backup_rules=0x7f150000;

    public static int data_extraction_rules=0x7f150001;

    public static int file_paths=0x7f150002;
  }
}

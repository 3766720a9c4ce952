/*
 * Extension functions that turn network DTOs into domain models (mapDataToDomain) and a few domain
 * models into request DTOs (mapDomainToData). Nested DTOs go through their own mapper, so a thumb
 * passes through ThumbDTO.mapDataToDomain and each list is converted element by element with order
 * kept. Many mappers replace nullable DTO fields with defaults such as "", 0, false, an empty list
 * or a default-constructed object, so most domain fields end up non-null. The functions hold no
 * state, and each one only builds a new object from its receiver, so they can be called in any
 * order.
 */
package com.jalvelix.anniversary.data.models

import com.jalvelix.anniversary.domain.models.ActionItem
import com.jalvelix.anniversary.domain.models.ActivityObject
import com.jalvelix.anniversary.domain.models.AnswerResult
import com.jalvelix.anniversary.domain.models.AnswersItem
import com.jalvelix.anniversary.domain.models.BannerInfo
import com.jalvelix.anniversary.domain.models.BorderItem
import com.jalvelix.anniversary.domain.models.ChronicleDate
import com.jalvelix.anniversary.domain.models.ChronicleItem
import com.jalvelix.anniversary.domain.models.EuropeEventItem
import com.jalvelix.anniversary.domain.models.EventInfo
import com.jalvelix.anniversary.domain.models.EventItem
import com.jalvelix.anniversary.domain.models.GalleryItem
import com.jalvelix.anniversary.domain.models.HistoricalQuizItem
import com.jalvelix.anniversary.domain.models.HistoricalQuizQuestionItem
import com.jalvelix.anniversary.domain.models.HomePhotoItem
import com.jalvelix.anniversary.domain.models.Interactive
import com.jalvelix.anniversary.domain.models.LetterFilter
import com.jalvelix.anniversary.domain.models.LetterItem
import com.jalvelix.anniversary.domain.models.LetterSendItem
import com.jalvelix.anniversary.domain.models.LettersInfo
import com.jalvelix.anniversary.domain.models.Location
import com.jalvelix.anniversary.domain.models.MovieInfo
import com.jalvelix.anniversary.domain.models.MovieItem
import com.jalvelix.anniversary.domain.models.NearUserItem
import com.jalvelix.anniversary.domain.models.NewsItem
import com.jalvelix.anniversary.domain.models.NotificationItem
import com.jalvelix.anniversary.domain.models.OdnaItem
import com.jalvelix.anniversary.domain.models.OrderFile
import com.jalvelix.anniversary.domain.models.OrderItem
import com.jalvelix.anniversary.domain.models.OrderTags
import com.jalvelix.anniversary.domain.models.OrdersInfo
import com.jalvelix.anniversary.domain.models.PageItem
import com.jalvelix.anniversary.domain.models.ParadeItem
import com.jalvelix.anniversary.domain.models.PeopleNearItem
import com.jalvelix.anniversary.domain.models.PhotoBankItem
import com.jalvelix.anniversary.domain.models.PhotoBankWithDescriptionItem
import com.jalvelix.anniversary.domain.models.PushNotificationItem
import com.jalvelix.anniversary.domain.models.QuizRecommendedItem
import com.jalvelix.anniversary.domain.models.RatingResult
import com.jalvelix.anniversary.domain.models.RequestRegistrationResult
import com.jalvelix.anniversary.domain.models.ResetAnswersResult
import com.jalvelix.anniversary.domain.models.ResponseAnswer
import com.jalvelix.anniversary.domain.models.SectionItem
import com.jalvelix.anniversary.domain.models.SectionItemShort
import com.jalvelix.anniversary.domain.models.SendFileRequest
import com.jalvelix.anniversary.domain.models.SendHomePhoto
import com.jalvelix.anniversary.domain.models.SendUserData
import com.jalvelix.anniversary.domain.models.SilverStarAnswer
import com.jalvelix.anniversary.domain.models.SingleEuropeEvent
import com.jalvelix.anniversary.domain.models.SingleEventItem
import com.jalvelix.anniversary.domain.models.SingleHistoricalQuizItem
import com.jalvelix.anniversary.domain.models.SingleLetter
import com.jalvelix.anniversary.domain.models.SingleMovieItem
import com.jalvelix.anniversary.domain.models.SingleNewsItem
import com.jalvelix.anniversary.domain.models.SingleOdnaItem
import com.jalvelix.anniversary.domain.models.SingleTownItem
import com.jalvelix.anniversary.domain.models.SongInfo
import com.jalvelix.anniversary.domain.models.SongItem
import com.jalvelix.anniversary.domain.models.StarOnMap
import com.jalvelix.anniversary.domain.models.StarParameter
import com.jalvelix.anniversary.domain.models.StarQuestionItem
import com.jalvelix.anniversary.domain.models.StarQuizAnswerResult
import com.jalvelix.anniversary.domain.models.Stars
import com.jalvelix.anniversary.domain.models.StarsInfoItem
import com.jalvelix.anniversary.domain.models.StarsQuizItem
import com.jalvelix.anniversary.domain.models.Thumb
import com.jalvelix.anniversary.domain.models.TownItem
import com.jalvelix.anniversary.domain.models.UserAddress
import com.jalvelix.anniversary.domain.models.UserAddressItem
import com.jalvelix.anniversary.domain.models.UserCompleted
import com.jalvelix.anniversary.domain.models.UserFriend
import com.jalvelix.anniversary.domain.models.UserProfile
import com.jalvelix.anniversary.domain.models.UserProfileGeo
import com.jalvelix.anniversary.domain.models.UserRatingItem
import com.jalvelix.anniversary.domain.models.WeaponFile
import com.jalvelix.anniversary.domain.models.WeaponInfo
import com.jalvelix.anniversary.domain.models.WeaponItem
import com.jalvelix.anniversary.domain.models.WeaponTags

/**
 * The three size URLs are passed in the order LG, MD, SM, and each missing one becomes "". For
 * example, a DTO with only SM set maps to Thumb("", "", sm).
 */
fun ThumbDTO.mapDataToDomain(): Thumb = Thumb(LG ?: "", MD ?: "", SM ?: "")

/**
 * Unlike SectionItemDTO, a null thumb stays null here instead of becoming Thumb().
 */
fun SectionItemShortDTO.mapDataToDomain(): SectionItemShort =
    SectionItemShort(id, name, code, thumb?.mapDataToDomain())

/**
 * The DTO's name is exposed as title and its thumb as image. The thumb is converted with no null
 * fallback. The last two constructor arguments are passed by position as empty strings, so they
 * rely on the parameter order of NewsItem.
 */
fun NewsItemDTO.mapDataToDomain(): NewsItem =
    NewsItem(
        id = this.id,
        title = this.name,
        image = thumb.mapDataToDomain(),
        description = this.description,
        attachOnTop = this.attach_on_top,
        big = this.big,
        date = this.date,
        "",
        ""
    )

/**
 * Each related entry is converted with its own mapper, so an empty related list gives an empty
 * list. The snake_case names such as attach_on_top are kept as they are on the domain side.
 */
fun SingleNewsItemDTO.mapDataToDomain(): SingleNewsItem =
    SingleNewsItem(
        id = this.id,
        name = this.name,
        attach_on_top = this.attach_on_top,
        description = this.description,
        detail_text = this.detail_text,
        detail_text_original = this.detail_text_original,
        date = this.date,
        thumb = this.thumb.mapDataToDomain(),
        related = related.map { it.mapDataToDomain() },
        shared_link = this.shared_link
    )

/**
 * Every field is copied one to one except thumb, which goes through the Thumb mapper.
 */
fun HomePhotoItemDTO.mapDataToDomain(): HomePhotoItem = HomePhotoItem(
    id = id,
    year = year,
    location = location,
    thumb = thumb.mapDataToDomain(),
    name = name,
    description = description
)

/**
 * This mapper runs from domain to data for an outgoing upload. The field names match on both
 * sides, and file is passed through with no conversion.
 */
fun SendHomePhoto.mapDomainToData(): SendHomePhotoDTO = SendHomePhotoDTO(
    fio = fio,
    year = year,
    history = history,
    name = name,
    email = email,
    place = place,
    file = file
)

/**
 * The wrapper only converts items, keeping the server's order.
 */
fun MovieInfoDTO.mapDataToDomain(): MovieInfo = MovieInfo(items = items.map { it.mapDataToDomain() })

/**
 * The DTO's detail_text becomes text. Every other field keeps its meaning under the same or a
 * camelCase name.
 */
fun MovieItemDTO.mapDataToDomain(): MovieItem = MovieItem(
    id = this.id,
    name = this.name,
    text = this.detail_text,
    description = this.description,
    thumb = this.thumb.mapDataToDomain(),
    year = this.year,
    country = this.country,
    age = this.age,
    duration = this.duration
)

/**
 * The video fields (vk link, vk code, site link, site code, external) are renamed from snake_case
 * to camelCase. The crew and credit fields are copied as they are. Related entries are converted
 * one by one.
 */
fun SingleMovieItemDTO.mapDataToDomain(): SingleMovieItem = SingleMovieItem(
    id = id,
    name = name,
    detailText = detail_text,
    description = description,
    thumb = thumb.mapDataToDomain(),
    year = year,
    country = country,
    duration = duration,
    age = age,
    videoVkLink = video_vk_link,
    videoExternal = video_external,
    videoVkCode = video_vk_code,
    starring = starring,
    director = director,
    genre = genre,
    filmDirector = filmDirector,
    scenario = scenario,
    videoSiteCode = video_site_code,
    videoSiteLink = video_site_link,
    music = music,
    operator = operator,
    artDirector = artDirector,
    editor = editor,
    related = related.map { it.mapDataToDomain() }
)

/**
 * Only detail_text gets a fallback, with null becoming "". tags and code are passed through
 * unchanged.
 */
fun ActionItemDTO.mapDataToDomain(): ActionItem =
    ActionItem(
        id = id,
        name = name,
        description = description,
        thumb = thumb.mapDataToDomain(),
        date = date,
        tags = tags,
        code = code,
        sharedLink = shared_link,
        detailText = detail_text ?: ""
    )

/**
 * detail_text null becomes "". The other fields are copied with no defaults.
 */
fun OdnaItemDTO.mapDataToDomain(): OdnaItem =
    OdnaItem(
        id = id,
        name = name,
        description = description,
        thumb = thumb.mapDataToDomain(),
        slogan = slogan,
        detailText = detail_text ?: ""
    )

/**
 * Unlike OdnaItemDTO, detail_text is passed here without a fallback, so the domain type decides
 * whether null is allowed.
 */
fun SingleOdnaItemDTO.mapDataToDomain(): SingleOdnaItem = SingleOdnaItem(
    id = id,
    name = name,
    description = description,
    thumb = thumb.mapDataToDomain(),
    slogan = slogan,
    detailText = detail_text,
    sharedLink = shared_link,
    related = related.map { it.mapDataToDomain() }
)

/**
 * The list of songs is converted item by item, which applies the fixed description and duration
 * values of SongItemDTO's mapper.
 */
fun SongInfoDTO.mapDataToDomain(): SongInfo = SongInfo(items = items.map { it.mapDataToDomain() })

/**
 * Only the SM thumbnail URL is kept, or "" if it is absent. description and duration are not
 * taken from the DTO; they always start as "" and 0.
 */
fun SongItemDTO.mapDataToDomain(): SongItem = SongItem(
    id = id,
    audioUrl = file,
    teaserUrl = thumb.SM ?: "",
    title = name,
    description = "",
    artistName = singer,
    lyric = lyrics,
    music = music,
    duration = 0
)

/**
 * Only thumb needs conversion. The other three fields are copied.
 */
fun TownItemDTO.mapDataToDomain(): TownItem = TownItem(
    id = id,
    name = name,
    description = description,
    thumb = thumb.mapDataToDomain()
)

/**
 * Each related entry is converted with its own mapper, and detail_text keeps its snake_case name.
 */
fun SingleTownItemDTO.mapDataToDomain(): SingleTownItem = SingleTownItem(
    id = id,
    name = name,
    description = description,
    detail_text = detail_text,
    thumb = thumb.mapDataToDomain(),
    related = related.map { it.mapDataToDomain() }
)

/**
 * Each gallery entry goes through GalleryItemDTO.mapDataToDomain, and from_where is renamed
 * fromWhere. to, from and where are copied unchanged.
 */
fun LetterItemDTO.mapDataToDomain(): LetterItem = LetterItem(
    id = id,
    name = name,
    gallery = gallery.map { it.mapDataToDomain() },
    text = text,
    year = year,
    to = to,
    from = from,
    where = where,
    fromWhere = from_where
)

/**
 * The domain class already uses the server's snake_case names, so each field maps to the field of
 * the same name. files is passed through with no conversion.
 */
fun LetterSendItem.mapDomainToData(): LetterSendItemDTO = LetterSendItemDTO(
    from_where = from_where,
    from_whom = from_whom,
    to_where = to_where,
    to_whom = to_whom,
    year = year,
    history = history,
    text = text,
    name = name,
    email = email,
    files = files
)


/**
 * This mapper is named mapToDomain rather than mapDataToDomain. It renames items to letters and
 * converts filters with its own mapper, so callers must use this name.
 */
fun LettersInfoDTO.mapToDomain(): LettersInfo = LettersInfo(
    letters = items.map { it.mapDataToDomain() },
    filters = filters.mapDataToDomain()
)

/**
 * The year and rubrics filter values are copied as they are.
 */
fun LetterFilterDTO.mapDataToDomain(): LetterFilter = LetterFilter(year = year, rubrics = rubrics)

/**
 * The letter text, history and rubrics are copied. from_where becomes fromWhere, and the gallery
 * entries are converted one by one.
 */
fun SingleLetterDTO.mapDataToDomain(): SingleLetter = SingleLetter(
    fromWhere = from_where,
    year = year,
    name = name,
    from = from,
    where = where,
    id = id,
    text = text,
    history = history,
    to = to,
    gallery = gallery.map { it.mapDataToDomain() },
    rubrics = rubrics
)

/**
 * The snake_case keys become camelCase. alt_images is converted with its own mapper, while
 * main_image is kept as it is.
 */
fun GalleryItemDTO.mapDataToDomain(): GalleryItem = GalleryItem(
    bottomText = bottom_text,
    mainImage = main_image,
    altImages = alt_images.mapDataToDomain(),
    topText = top_text
)

/**
 * The list of events is converted item by item, in order.
 */
fun EventInfoDTO.mapDataToDomain(): EventInfo = EventInfo(items = items.map { it.mapDataToDomain() })

/**
 * tags is copied as is and only thumb is converted.
 */
fun EventItemDTO.mapDataToDomain(): EventItem = EventItem(
    id = this.id,
    name = this.name,
    description = this.description,
    tags = tags,
    thumb = thumb.mapDataToDomain()
)

/**
 * detail_text and shared_link are renamed, and related entries are converted one by one. No field
 * gets a null fallback here.
 */
fun SingleEventItemDTO.mapDataToDomain(): SingleEventItem = SingleEventItem(
    id = this.id,
    name = this.name,
    description = this.description,
    detailText = this.detail_text,
    thumb = this.thumb.mapDataToDomain(),
    tags = this.tags,
    sharedLink = this.shared_link,
    related = related.map { it.mapDataToDomain() }
)

/**
 * The DTO's detail_text becomes text. Each attached file goes through
 * WeaponFileDTO.mapDataToDomain.
 */
fun WeaponItemDTO.mapDataToDomain(): WeaponItem = WeaponItem(
    id = id,
    name = name,
    description = description,
    text = detail_text,
    thumb = thumb.mapDataToDomain(),
    tags = tags,
    files = files.map { it.mapDataToDomain() }
)

/**
 * resizes is converted with its own mapper. path, description and type are copied unchanged.
 */
fun WeaponFileDTO.mapDataToDomain(): WeaponFile =
    WeaponFile(
        path = path,
        description = description,
        type = type,
        resizes = resizes.mapDataToDomain()
    )

/**
 * Both the item list and the filters object are converted, so a list screen gets items and filter
 * tags in one object.
 */
fun WeaponInfoDTO.mapDataToDomain(): WeaponInfo = WeaponInfo(
    items = items.map { it.mapDataToDomain() },
    filters = filters.mapDataToDomain()
)

/**
 * The tags are copied with no conversion.
 */
fun WeaponTagsDTO.mapDataToDomain(): WeaponTags = WeaponTags(tags = tags)

/**
 * Missing prev or next neighbours become an empty ChronicleDate(), which keeps both fields
 * non-null.
 */
fun ChronicleItemDTO.mapDataToDomain(): ChronicleItem = ChronicleItem(
    id = this.id,
    name = this.name,
    description = this.description,
    date = this.date,
    detailText = this.detail_text,
    audio = this.audio,
    prev = this.prev?.mapDataToDomain() ?: ChronicleDate(),
    next = this.next?.mapDataToDomain() ?: ChronicleDate(),
    sharedLink = this.shared_link
)

/**
 * This has the same shape as WeaponInfoDTO's mapper: items are converted one by one and filters
 * with its own mapper.
 */
fun OrdersInfoDTO.mapDataToDomain(): OrdersInfo = OrdersInfo(
    items = items.map { it.mapDataToDomain() },
    filters = filters.mapDataToDomain()
)

/**
 * detail_text becomes detailText, and each file goes through OrderFileDTO.mapDataToDomain.
 */
fun OrderItemDTO.mapDataToDomain(): OrderItem = OrderItem(
    id = id,
    name = name,
    description = description,
    detailText = detail_text,
    thumb = thumb.mapDataToDomain(),
    tags = tags,
    files = files.map { it.mapDataToDomain() }
)

/**
 * resizes is converted with its own mapper. The other fields are copied.
 */
fun OrderFileDTO.mapDataToDomain(): OrderFile =
    OrderFile(
        path = path,
        description = description,
        type = type,
        resizes = resizes.mapDataToDomain()
    )

/**
 * The tags are copied as they are.
 */
fun OrderTagsDTO.mapDataToDomain(): OrderTags = OrderTags(tags = tags)

/**
 * year and the video links are copied. video_vk_link, video_site_link and video_external become
 * camelCase names.
 */
fun ParadeItemDTO.mapDataToDomain(): ParadeItem = ParadeItem(
    id = id,
    name = name,
    description = description,
    year = year,
    thumb = thumb.mapDataToDomain(),
    videoVkLink = video_vk_link,
    videoSiteLink = video_site_link,
    detailText = detail_text,
    videoExternal = video_external
)

/**
 * No nested objects, so every field is copied one to one.
 */
fun PageItemDTO.mapDataToDomain(): PageItem = PageItem(
    id = id,
    name = name,
    description = description,
    detail_text = detail_text
)

/**
 * A null thumb becomes Thumb(), unlike SectionItemShortDTO where it stays null.
 */
fun SectionItemDTO.mapDataToDomain(): SectionItem = SectionItem(
    id = this.id,
    name = this.name,
    description = this.description,
    detail_text = this.detail_text,
    thumb = this.thumb?.mapDataToDomain() ?: Thumb()
)

/**
 * thumbs is a single object converted with its mapper, not a list. count is copied as the server
 * sent it.
 */
fun PhotoBankItemDTO.mapDataToDomain(): PhotoBankItem = PhotoBankItem(
    id = this.id,
    name = this.name,
    count = this.count,
    thumbs = thumbs.mapDataToDomain()
)

fun PhotoBankWithDescriptionItemDTO.mapDataToDomain(): PhotoBankWithDescriptionItem =
    PhotoBankWithDescriptionItem(
        id = this.id,
        name = this.name,
        description = this.description,
        thumb = this.thumb.mapDataToDomain()
    )

/**
 * A missing difficulty becomes 0 and missing answers become an empty list. The answers are not
 * converted element by element.
 */
fun HistoricalQuizItemDTO.mapDataToDomain(): HistoricalQuizItem =
    HistoricalQuizItem(
        id = id,
        name = name,
        description = description,
        difficulty = this.difficulty ?: 0,
        thumb = thumb.mapDataToDomain(),
        answers = this.answers ?: emptyList()
    )

/**
 * The DTO's description becomes question. Each answer goes through AnswersItemDTO.mapDataToDomain,
 * so isCorrect is available per answer.
 */
fun HistoricalQuizQuestionItemDTO.mapDataToDomain(): HistoricalQuizQuestionItem =
    HistoricalQuizQuestionItem(
        thumb = thumb.mapDataToDomain(),
        name = name,
        answers = answers.map { it.mapDataToDomain() },
        question = description,
        textIncorrect = text_incorrect,
        id = id,
        sort = sort,
        textCorrect = text_correct
    )

/**
 * Unlike the question mapper, answers is passed through unconverted. recommended and related are
 * each converted one by one.
 */
fun SingleHistoricalQuizItemDTO.mapDataToDomain(): SingleHistoricalQuizItem =
    SingleHistoricalQuizItem(
        id = id,
        thumb = thumb.mapDataToDomain(),
        name = name,
        answers = answers,
        description = description,
        difficulty = difficulty,
        recommended = recommended.map { it.mapDataToDomain() },
        related = related.map { it.mapDataToDomain() }
    )

/**
 * is_correct is renamed isCorrect.
 */
fun AnswersItemDTO.mapDataToDomain(): AnswersItem =
    AnswersItem(
        id = id,
        text = text,
        isCorrect = is_correct
    )

/**
 * A missing result is replaced by mapping a default-constructed ResponseAnswerDTO, so
 * AnswerResult.result is never null. For example, {success: false, result: null} yields a
 * ResponseAnswer with nextQuestion 0.
 */
fun AnswerResultDTO.mapDataToDomain(): AnswerResult =
    AnswerResult(
        success = success,
        result = result?.mapDataToDomain() ?: ResponseAnswerDTO().mapDataToDomain()
    )

/**
 * A null next_question becomes 0. The other fields are copied with no fallback.
 */
fun ResponseAnswerDTO.mapDataToDomain(): ResponseAnswer =
    ResponseAnswer(
        nextQuestion = next_question ?: 0,
        id = id,
        message = message,
        isCorrect = is_correct
    )

/**
 * Only the success flag is carried over.
 */
fun ResetAnswersResultDTO.mapDataToDomain(): ResetAnswersResult =
    ResetAnswersResult(
        success = success
    )

/**
 * detail_text becomes detailText. No null fallbacks are applied.
 */
fun EuropeEventItemDTO.mapDataToDomain(): EuropeEventItem = EuropeEventItem(
    id = id,
    name = name,
    description = description,
    thumb = thumb.mapDataToDomain(),
    detailText = detail_text
)

/**
 * shared_link becomes sharedLink, and related entries are converted with their own mapper.
 */
fun SingleEuropeEventDTO.mapDataToDomain(): SingleEuropeEvent = SingleEuropeEvent(
    id = id,
    name = name,
    description = description,
    thumb = thumb.mapDataToDomain(),
    detailText = detail_text,
    sharedLink = shared_link,
    related = related.map { it.mapDataToDomain() }
)

/**
 * type is copied as the server sent it, with no interpretation.
 */
fun QuizRecommendedItemDTO.mapDataToDomain(): QuizRecommendedItem = QuizRecommendedItem(
    id = id,
    name = name,
    thumb = thumb.mapDataToDomain(),
    type = type,
    description = description
)

/**
 * A missing id becomes 0 and a missing date becomes "". This is the same shape as the empty
 * ChronicleDate() used for absent neighbours.
 */
fun ChronicleDateDTO.mapDataToDomain(): ChronicleDate = ChronicleDate(
    id = id ?: 0,
    date = date ?: ""
)

/**
 * Results with no component whose kind contains LOCALITY are dropped, so the output can be shorter
 * than the input. An empty input gives an empty list, and kept results stay in their original
 * order.
 */
fun List<GeoResultItem>.mapDataToDomain(): List<UserAddress> {
    // For each kept result, locality, country and province come from the first component whose
    // kind contains LOCALITY, COUNTRY or PROVINCE. A missing country or province becomes "". The
    // formatted address is copied as given.
    return filter { item ->
        item.address.component.any { component ->
            component.kind.contains("LOCALITY")
        }
    }.map { item ->
        UserAddress(
            locality = item.address.component.find { it.kind.contains("LOCALITY") }?.name ?: "",
            country = item.address.component.find { it.kind.contains("COUNTRY") }?.name ?: "",
            province = item.address.component.find { it.kind.contains("PROVINCE") }?.name ?: "",
            address = item.address.formatted_address
        )
    }
}

/**
 * Success is decided only by error being null. An empty error string from the server still yields
 * success = false. The error text goes into message; on success, message is "" rather than null.
 */
fun RequestRegistrationResultDTO.mapDataToDomain(): RequestRegistrationResult =
    RequestRegistrationResult(
        success = error == null,
        message = error ?: ""
    )

/**
 * The server type code picks the star colour ("b" bronze, "g" gold, "s" silver), and completed
 * picks DONE or DEFAULT. For example, type "g" with completed true gives GOLD_DONE. Any other code
 * gives BRONZE_DEFAULT, even when completed. lat and lng are wrapped into a Location.
 */
fun StarOnMapDTO.mapDataToDomain(): StarOnMap =
    StarOnMap(
        id = id,
        starType = when (type) {
            "b" -> if (completed) Stars.BRONZE_DONE else Stars.BRONZE_DEFAULT
            "g" -> if (completed) Stars.GOLD_DONE else Stars.GOLD_DEFAULT
            "s" -> if (completed) Stars.SILVER_DONE else Stars.SILVER_DEFAULT
            else -> Stars.BRONZE_DEFAULT
        },
        location = Location(lat, lng)
    )

/**
 * Most nullable fields get defaults: "" for strings, 0 for the three ratings, UserProfileGeo() and
 * Thumb() for objects. completed becomes an empty list when null, but activity stays null when the
 * server omits it.
 */
fun UserProfileDTO.mapDataToDomain(): UserProfile =
    UserProfile(
        geo = this.geo?.mapDataToDomain() ?: UserProfileGeo(),
        birthdate = this.birthdate ?: "",
        thumb = this.thumb?.mapDataToDomain() ?: Thumb(),
        name = this.name,
        id = this.id,
        email = this.email ?: "",
        ratingTotal = this.rating_total ?: 0,
        ratingCity = this.rating_city ?: 0,
        ratingToday = this.rating_today ?: 0,
        friendStatus = this.friend_status ?: "",
        completed = this.completed?.map { it.mapDataToDomain() } ?: emptyList(),
        activity = this.activity?.map { it.mapDataToDomain() }
    )

/**
 * All five fields are copied with no defaults.
 */
fun ActivityObjectDTO.mapDataToDomain(): ActivityObject =
    ActivityObject(
        id = this.id,
        name = this.name,
        date = this.date,
        score = this.score,
        type = this.type
    )

/**
 * The id is copied and the thumb is converted.
 */
fun UserCompletedDTO.mapDataToDomain(): UserCompleted =
    UserCompleted(
        id = this.id,
        thumb = this.thumb.mapDataToDomain()
    )

/**
 * country and city are converted directly with no null fallback. A missing region becomes
 * UserAddressItem().
 */
fun UserProfileGeoDTO.mapDataToDomain(): UserProfileGeo =
    UserProfileGeo(
        country = this.country.mapDataToDomain(),
        city = this.city.mapDataToDomain(),
        region = this.region?.mapDataToDomain() ?: UserAddressItem()
    )

/**
 * name and id are copied as they are.
 */
fun UserAddressItemDTO.mapDataToDomain(): UserAddressItem =
    UserAddressItem(
        name = this.name,
        id = this.id
    )

/**
 * A null error becomes "". success is copied unchanged.
 */
fun SendFileRequestDTO.mapDataToDomain(): SendFileRequest =
    SendFileRequest(
        success = this.success,
        error = this.error ?: ""
    )

/**
 * Missing values become "", 0, false, an empty list or Thumb(). answerStatus is true unless the
 * server's answer_status is "incorrect".
 */
fun StarsInfoItemDTO.mapDataToDomain(): StarsInfoItem =
    StarsInfoItem(
        id = this.id,
        name = this.name,
        lat = this.lat,
        lng = this.lng,
        description = this.description,
        city = this.city,
        type = this.type,
        history = this.history,
        thumb = this.thumb.mapDataToDomain(),
        selfieStatus = this.selfie_status ?: "",
        selfieThumbs = this.selfie_thumbs?.mapDataToDomain() ?: Thumb(),
        cost = this.cost ?: 0,
        canReceiveScores = this.can_receive_scores ?: false,
        completed = this.completed ?: false,
        question = this.question ?: "",
        answers = this.answers ?: emptyList(),
        costWrong = this.cost_wrong ?: 0,
        parameters = this.parameters.map { it.mapDataToDomain() },
        answerStatus = this.answer_status != "incorrect",
        plan = this.plan ?: false,
        countCompleted = this.count_completed ?: 0,
        usersPlan = this.users_plan ?: 0,
        near = this.near.map { it.mapDataToDomain() }
    )

/**
 * The thumb is converted and the id and name are copied.
 */
fun NearUserItemDTO.mapDataToDomain(): NearUserItem =
    NearUserItem(
        id = this.id,
        name = this.name,
        thumb = this.thumb.mapDataToDomain()
    )

/**
 * The text and title are copied as they are.
 */
fun StarParameterDTO.mapDataToDomain(): StarParameter =
    StarParameter(
        text = this.text,
        title = this.title
    )

/**
 * Every field keeps its name.
 */
fun SendUserData.mapDomainToData(): SendUserDataDto =
    SendUserDataDto(
        name = this.name,
        country = this.country,
        region = this.region,
        place = this.place,
        birthdate = this.birthdate,
        photo = this.photo
    )

/**
 * The correct flag and message are copied with no fallback.
 */
fun SilverStarAnswerDTO.mapDataToDomain(): SilverStarAnswer =
    SilverStarAnswer(
        correct = this.correct,
        message = this.message
    )

/**
 * current stays null when the server sends no entry for the user. Each rating entry goes through
 * UserRatingItemDTO.mapDataToDomain.
 */
fun RatingResultDTO.mapDataToDomain(): RatingResult =
    RatingResult(
        current = this.current?.mapDataToDomain(),
        rating = this.rating.map { it.mapDataToDomain() }
    )

/**
 * position, stars, invites and shares are copied as numbers with no defaults.
 */
fun UserRatingItemDTO.mapDataToDomain(): UserRatingItem =
    UserRatingItem(
        id = this.id,
        name = this.name,
        thumb = this.thumb.mapDataToDomain(),
        position = this.position,
        stars = this.stars,
        invites = this.invites,
        shares = this.shares
    )

/**
 * The thumb is converted and the id and name are copied.
 */
fun UserFriendDTO.mapDataToDomain(): UserFriend =
    UserFriend(
        id = this.id,
        name = this.name,
        thumb = this.thumb.mapDataToDomain()
    )

/**
 * A missing date or thumb becomes "" and a missing target_id becomes 0. text and type are copied
 * without fallbacks.
 */
fun PushNotificationItemDTO.mapDataToDomain(): PushNotificationItem =
    PushNotificationItem(
        date = this.date ?: "",
        thumb = this.thumb ?: "",
        targetId = this.target_id ?: 0,
        text = this.text,
        type = this.type
    )

/**
 * Every field is copied one to one. There are no nested objects to convert.
 */
fun NotificationItemDTO.mapDataToDomain(): NotificationItem =
    NotificationItem(
        id = this.id,
        title = this.title,
        text = this.text,
        highlight = this.highlight,
        icon = this.icon,
        type = this.type
    )

/**
 * The arguments are passed by position, so they must follow StarsQuizItem's constructor order
 * exactly. Swapping two same-typed strings on either side would compile but put data in the wrong
 * field. Missing strings become "", a missing cost becomes 0 and missing questions become an empty
 * list, while duration is copied as is.
 */
fun StarsQuizItemDTO.mapDataToDomain(): StarsQuizItem =
    StarsQuizItem(
        this.id,
        this.name,
        this.description,
        this.date_start ?: "",
        this.date_end ?: "",
        this.duration,
        this.status ?: "",
        this.questions?.map { it.mapDataToDomain() } ?: emptyList(),
        this.info ?: "",
        this.info_day ?: "",
        this.info_start ?: "",
        this.info_time ?: "",
        this.info_points ?: "",
        this.info_next ?: "",
        this.user_started ?: "",
        this.cost ?: 0,
        this.date_start_next_quiz ?: ""
    )

/**
 * A null user_answer becomes "", but user_answer_status is passed through without a default. Each
 * answer is converted with its own mapper.
 */
fun StarQuestionItemDTO.mapDataToDomain(): StarQuestionItem =
    StarQuestionItem(
        userAnswer = this.user_answer ?: "",
        userAnswerStatus = this.user_answer_status,
        name = this.name,
        answers = this.answers.map { it.mapDataToDomain() },
        description = this.description,
        textCorrect = this.text_correct,
        textIncorrect = this.text_incorrect,
        id = this.id
    )

/**
 * Here a missing next_question becomes "", unlike ResponseAnswerDTO, where it becomes 0.
 */
fun StarQuizAnswerResultDTO.mapDataToDomain(): StarQuizAnswerResult =
    StarQuizAnswerResult(
        isCorrect = this.is_correct,
        message = this.message,
        nextQuestion = this.next_question ?: "",
        id = this.id
    )

/**
 * photo goes through its own mapper and id is copied.
 */
fun PeopleNearItemDTO.mapDataToDomain(): PeopleNearItem =
    PeopleNearItem(
        photo = this.photo.mapDataToDomain(),
        id = this.id
    )

/**
 * Each border is converted through BorderItemDTO.mapDataToDomain. text is copied unchanged.
 */
fun InteractiveDTO.mapDataToDomain(): Interactive =
    Interactive(
        text = this.text,
        borders = this.borders.map { it.mapDataToDomain() }
    )

/**
 * Only the thumb is carried over, converted by the Thumb mapper.
 */
fun BorderItemDTO.mapDataToDomain(): BorderItem =
    BorderItem(
        thumb = this.thumb.mapDataToDomain()
    )

/**
 * Every missing field becomes "" or Thumb(), so a banner can be built from an empty response.
 */
fun BannerInfoDTO.mapDataToDomain(): BannerInfo =
    BannerInfo(
        text = this.text ?: "",
        thumb = this.thumb?.mapDataToDomain() ?: Thumb(),
        link = this.link ?: "",
        name = this.name ?: ""
    )

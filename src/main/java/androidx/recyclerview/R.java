package androidx.recyclerview;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}
    public static int fastScrollEnabled=0x7f0400d4;

    public static int fastScrollHorizontalThumbDrawable=0x7f0400d5;

    public static int fastScrollHorizontalTrackDrawable=0x7f0400d6;

    public static int fastScrollVerticalThumbDrawable=0x7f0400d7;

    public static int fastScrollVerticalTrackDrawable=0x7f0400d8;

    public static int layoutManager=0x7f04010c;

    public static int recyclerViewStyle=0x7f040162;

    public static int reverseLayout=0x7f04016a;

    public static int spanCount=0x7f040194;

    public static int stackFromEnd=0x7f0401a1;
  }

  public static final class dimen {
    private dimen() {}
    public static int fastscroll_default_thickness=0x7f07007f;

    public static int fastscroll_margin=0x7f070080;

    public static int fastscroll_minimum_range=0x7f070081;

    public static int item_touch_helper_max_drag_scroll_per_frame=0x7f07008f;

    public static int item_touch_helper_swipe_escape_max_velocity=0x7f070090;

    public static int item_touch_helper_swipe_escape_velocity=0x7f070091;
  }

  public static final class id {
    private id() {}
    public static int item_touch_helper_previous_elevation=0x7f0a00c8;
  }

  /** Attributes that can be used with a RecyclerView.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #RecyclerView_android_clipToPadding android:clipToPadding}</code></td><td></td></tr>
       <tr><td><code>{@link #RecyclerView_android_descendantFocusability android:descendantFocusability}</code></td><td></td></tr>
       <tr><td><code>{@link #RecyclerView_android_orientation android:orientation}</code></td><td></td></tr>
       <tr><td><code>{@link #RecyclerView_fastScrollEnabled fastScrollEnabled}</code></td><td></td></tr>
       <tr><td><code>{@link #RecyclerView_fastScrollHorizontalThumbDrawable fastScrollHorizontalThumbDrawable}</code></td><td></td></tr>
       <tr><td><code>{@link #RecyclerView_fastScrollHorizontalTrackDrawable fastScrollHorizontalTrackDrawable}</code></td><td></td></tr>
       <tr><td><code>{@link #RecyclerView_fastScrollVerticalThumbDrawable fastScrollVerticalThumbDrawable}</code></td><td></td></tr>
       <tr><td><code>{@link #RecyclerView_fastScrollVerticalTrackDrawable fastScrollVerticalTrackDrawable}</code></td><td></td></tr>
       <tr><td><code>{@link #RecyclerView_layoutManager layoutManager}</code></td><td></td></tr>
       <tr><td><code>{@link #RecyclerView_reverseLayout reverseLayout}</code></td><td></td></tr>
       <tr><td><code>{@link #RecyclerView_spanCount spanCount}</code></td><td></td></tr>
       <tr><td><code>{@link #RecyclerView_stackFromEnd stackFromEnd}</code></td><td></td></tr>
       </table>
       @see #RecyclerView_android_clipToPadding
       @see #RecyclerView_android_descendantFocusability
       @see #RecyclerView_android_orientation
       @see #RecyclerView_fastScrollEnabled
       @see #RecyclerView_fastScrollHorizontalThumbDrawable
       @see #RecyclerView_fastScrollHorizontalTrackDrawable
       @see #RecyclerView_fastScrollVerticalThumbDrawable
       @see #RecyclerView_fastScrollVerticalTrackDrawable
       @see #RecyclerView_layoutManager
       @see #RecyclerView_reverseLayout
       @see #RecyclerView_spanCount
       @see #RecyclerView_stackFromEnd
     */
  public static final class styleable {
    private styleable() {}
    public static int[] RecyclerView = {
            0x10100c4, 0x10100eb, 0x10100f1,
            0x7f0400d4, 0x7f0400d5, 0x7f0400d6, 0x7f0400d7,
            0x7f0400d8, 0x7f04010c, 0x7f04016a, 0x7f040194,
            0x7f0401a1
    };
    /**
       <p>This symbol is the offset where the {@link android.R.attr#clipToPadding}
       attribute's value can be found in the {@link #RecyclerView} array.
       @attr name android:clipToPadding
       */
    public static int RecyclerView_android_clipToPadding = 1;
    /**
       <p>This symbol is the offset where the {@link android.R.attr#descendantFocusability}
       attribute's value can be found in the {@link #RecyclerView} array.
       @attr name android:descendantFocusability
       */
    public static int RecyclerView_android_descendantFocusability = 2;
    /**
       <p>This symbol is the offset where the {@link android.R.attr#orientation}
       attribute's value can be found in the {@link #RecyclerView} array.
       @attr name android:orientation
       */
    public static int RecyclerView_android_orientation = 0;
    /**
       <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollEnabled}
       attribute's value can be found in the {@link #RecyclerView} array.


       @attr name androidx.recyclerview.R.attr#fastScrollEnabled
       */
    public static int RecyclerView_fastScrollEnabled = 3;
    /**
       <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollHorizontalThumbDrawable}
       attribute's value can be found in the {@link #RecyclerView} array.


       @attr name androidx.recyclerview.R.attr#fastScrollHorizontalThumbDrawable
       */
    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    /**
       <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollHorizontalTrackDrawable}
       attribute's value can be found in the {@link #RecyclerView} array.


       @attr name androidx.recyclerview.R.attr#fastScrollHorizontalTrackDrawable
       */
    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    /**
       <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollVerticalThumbDrawable}
       attribute's value can be found in the {@link #RecyclerView} array.


       @attr name androidx.recyclerview.R.attr#fastScrollVerticalThumbDrawable
       */
    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    /**
       <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollVerticalTrackDrawable}
       attribute's value can be found in the {@link #RecyclerView} array.


       @attr name androidx.recyclerview.R.attr#fastScrollVerticalTrackDrawable
       */
    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    /**
       <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#layoutManager}
       attribute's value can be found in the {@link #RecyclerView} array.


       @attr name androidx.recyclerview.R.attr#layoutManager
       */
    public static int RecyclerView_layoutManager = 8;
    /**
       <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#reverseLayout}
       attribute's value can be found in the {@link #RecyclerView} array.


       @attr name androidx.recyclerview.R.attr#reverseLayout
       */
    public static int RecyclerView_reverseLayout = 9;
    /**
       <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#spanCount}
       attribute's value can be found in the {@link #RecyclerView} array.


       @attr name androidx.recyclerview.R.attr#spanCount
       */
    public static int RecyclerView_spanCount = 10;
    /**
       <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#stackFromEnd}
       attribute's value can be found in the {@link #RecyclerView} array.


       @attr name androidx.recyclerview.R.attr#stackFromEnd
       */
    public static int RecyclerView_stackFromEnd = 11;
  }
}

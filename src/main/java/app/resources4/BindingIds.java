/*
 * Holds data-binding variable ids as plain int literals, not as references to a generated BR
 * class. _all is 0, and the other 25 are numbered 1 to 25 in the alphabetical order of their
 * names, as data binding numbers its generated ids. If a variable is added to or removed from the
 * module's layouts, the generated numbers shift, and these literals must be renumbered to match.
 */
package app.resources4;

/** Data-binding variable ids (BR) of the media module, as com.renrito.media.DataBinderMapperImpl names them. */
public final class BindingIds {
    /**
     * The class holds only constants and cannot be instantiated.
     */
    private BindingIds() {}

    /**
     * Passing _all to notifyPropertyChanged refreshes every binding expression, not just one
     * variable.
     */
    public static final int _all = 0;
    public static final int alertDialogFragment = 1;
    public static final int alertParams = 2;
    public static final int appliedFilter = 3;
    public static final int checkedPosition = 4;
    public static final int clickHandler = 5;
    public static final int config = 6;
    public static final int data = 7;
    public static final int imageOption = 8;
    public static final int isMultiSelectMode = 9;
    public static final int isMute = 10;
    public static final int isUploadActivate = 11;
    public static final int isVideoMedia = 12;
    public static final int isVisible = 13;
    public static final int isVisibleCircleLayer = 14;
    public static final int isVisibleCompletedBtn = 15;
    public static final int item = 16;
    public static final int maxCheckCount = 17;
    public static final int mediaData = 18;
    public static final int mode = 19;
    public static final int navigationViewModel = 20;
    public static final int status = 21;
    public static final int titleViewModel = 22;
    public static final int toolName = 23;
    public static final int viewModel = 24;
    public static final int wmpErrorDialogFragment = 25;
}

/*
 * Creates nine RelativeLayouts: a container and eight boxes added to it in the order heading,
 * picture, text, author, previous, next, share, copy. That is therefore their child order, and
 * later boxes draw over earlier ones where they overlap. The getters hand out these same instances
 * for other code to size, fill and attach listeners to.
 */
package app.quote;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The quote panel's boxes: one full-screen box holding the heading, the author's picture, the
 * quote text, the author's name and the previous, next, share and copy buttons. The widget page
 * sizes them and fills them.
 */
public final class QuoteViews {
    /**
     * Parent of all eight boxes; nothing here adds it to another view.
     */
    private final RelativeLayout quotesFullScreen;
    private final RelativeLayout quoteHeading;
    private final RelativeLayout authorImage;
    private final RelativeLayout quoteData;
    private final RelativeLayout authorName;
    private final RelativeLayout previousButton;
    private final RelativeLayout nextButton;
    private final RelativeLayout shareButton;
    private final RelativeLayout copyButton;

    public QuoteViews(Context context) {
        // Must be assigned before any box call, since box adds each new layout to this field.
        quotesFullScreen = new RelativeLayout(context);
        quoteHeading = box(context);
        authorImage = box(context);
        quoteData = box(context);
        authorName = box(context);
        previousButton = box(context);
        nextButton = box(context);
        shareButton = box(context);
        copyButton = box(context);
    }

    private RelativeLayout box(Context context) {
        RelativeLayout box = new RelativeLayout(context);
        // Added without layout params, so each box starts with the container's wrap-content
        // defaults until the caller sizes it.
        quotesFullScreen.addView(box);
        return box;
    }

    public RelativeLayout getQuotesFullScreenBV() {
        return quotesFullScreen;
    }

    public RelativeLayout getQuoteHeadingBV() {
        return quoteHeading;
    }

    public RelativeLayout getAuthorImageBV() {
        return authorImage;
    }

    public RelativeLayout getQuoteDataBV() {
        return quoteData;
    }

    public RelativeLayout getAuthorNameBV() {
        return authorName;
    }

    public RelativeLayout getPreviousButtonBV() {
        return previousButton;
    }

    public RelativeLayout getNextButtonBV() {
        return nextButton;
    }

    public RelativeLayout getShareButtonBV() {
        return shareButton;
    }

    public RelativeLayout getCopyButtonBV() {
        return copyButton;
    }
}

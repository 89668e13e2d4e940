/*
 * Immutable value holding a quote's text, its author and the picture resource id later passed to
 * setImageResource.
 */
package app.quote;

/**
 * One quote: its text, its author and the drawable of the author's picture.
 */
public final class Quote {
    public final String text;
    public final String author;
    public final int picture;

    public Quote(String text, String author, int picture) {
        this.text = text;
        this.author = author;
        this.picture = picture;
    }
}

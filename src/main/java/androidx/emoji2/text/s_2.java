package androidx.emoji2.text;

/**
 * Names the widget an event is about (CLOCK or BATTERY).
 */
public final class s_2 {
    public String name;

    public s_2 c(String name) {
        this.name = name;
        return this;
    }
}

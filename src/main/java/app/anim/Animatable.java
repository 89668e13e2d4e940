package app.anim;

/**
 * A view that runs an endless animation while the animation setting is on.
 */
public interface Animatable {
}

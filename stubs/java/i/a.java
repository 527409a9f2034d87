package i;

/**
 * Stand-in for an outside interface that the shipped build linked in under this short name.
 * TwitterAdListener implements it; nothing of it is called, so it declares nothing.
 */
public interface a {
}

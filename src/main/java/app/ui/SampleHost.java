package app.ui;

/**
 * Marks the activity that hosts the topic list beside the sample page.
 */
public interface SampleHost {
}

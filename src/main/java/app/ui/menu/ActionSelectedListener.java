/*
 * index is the zero-based row of the chosen action.
 */
package app.ui.menu;

/**
 * Receives the index of the action chosen in the viewer's action list.
 */
public interface ActionSelectedListener {
    void onActionSelected(int index);
}

/*
 * Completion callback overloaded for an int, a JSONObject or a boolean result.
 */
package com.prinebex.fuchscustomclasses;

import org.json.JSONObject;

public interface OnTaskCompleted {
    void onTaskCompleted(int selectedItem);
    void onTaskCompleted(JSONObject jsonO);
    void onTaskCompleted(boolean result);
}

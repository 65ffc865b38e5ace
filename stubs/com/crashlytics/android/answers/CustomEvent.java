// Stand-in for Crashlytics Answers' custom event, which no registry here serves.
package com.crashlytics.android.answers;

public class CustomEvent {
    final String name;

    public CustomEvent(String name) {
        this.name = name;
    }
}

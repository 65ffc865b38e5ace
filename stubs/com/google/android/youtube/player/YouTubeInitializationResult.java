// Stand-in for the YouTube Android Player API's initialisation result, which no registry here serves.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}

/*
 * Holds the API key that both exercise screens pass to YouTubePlayerView.initialize.
 */
package com.norvilin.mensfitness.excercises;

public class YoutubeConfig {
    private static final String APIKEY="YOUR_YOUTUBE_API_KEY";

    public static String getAPIKEY() {
        return APIKEY;
    }
}

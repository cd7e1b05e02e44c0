/*
 * Stand-in for the Play in-app review library (not served here): the review request completes
 * unsuccessfully, as it does where no store app answers.
 */
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}

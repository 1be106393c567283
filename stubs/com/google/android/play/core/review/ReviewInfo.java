// Stand-in for the Play In-App Review library's ReviewInfo: the ticket a review flow is launched
// with.
package com.google.android.play.core.review;

public class ReviewInfo {
}

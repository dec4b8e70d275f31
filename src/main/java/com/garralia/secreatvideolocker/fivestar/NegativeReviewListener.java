/*
 * Callback that receives the rating score of a negative review.
 */
package com.garralia.secreatvideolocker.fivestar;

public interface NegativeReviewListener {

    void onNegativeReview(int ratingScore);
}

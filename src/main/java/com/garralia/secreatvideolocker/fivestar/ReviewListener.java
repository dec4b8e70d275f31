/*
 * Callback that receives the rating score when a review is given.
 */
package com.garralia.secreatvideolocker.fivestar;

public interface ReviewListener {

    void onReview(int ratingScore);
}

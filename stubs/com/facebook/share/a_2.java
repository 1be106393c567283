// Stand-in for the Facebook SDK's share result (short name com.facebook.share.a_2): the post id.
package com.facebook.share;

public class a_2 {

    private final String postId;

    public a_2(String postId) {
        this.postId = postId;
    }

    @Override
    public String toString() {
        return "{ShareResult postId:" + postId + "}";
    }
}

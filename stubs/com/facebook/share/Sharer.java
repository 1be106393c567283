// Stand-in for the Facebook SDK's Sharer, for its share result Sharer.Result: the post id.
package com.facebook.share;

public interface Sharer {

    final class Result {

        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        @Override
        public String toString() {
            return "{ShareResult postId:" + postId + "}";
        }
    }
}

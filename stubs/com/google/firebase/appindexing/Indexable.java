// Stand-in for Firebase App Indexing (firebase-appindexing, not served): one indexed page (name and url).
package com.google.firebase.appindexing;

public class Indexable {
    final String name;
    final String url;

    private Indexable(Builder builder) {
        name = builder.name;
        url = builder.url;
    }

    public static class Builder {
        private String name;
        private String url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** The url is required. */
        public Indexable build() {
            if (url == null) {
                throw new IllegalStateException("Indexable needs a url");
            }
            return new Indexable(this);
        }
    }
}

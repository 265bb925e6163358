// Stand-in for Transferee (not served by any registry): the images to preview, the first one shown and their loader.
package com.hitomi.tilibrary.transfer;

import android.net.Uri;

import com.vansz.universalimageloader.UniversalImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TransferConfig {
    private int nowThumbnailIndex;
    private List<String> sourceUrlList = new ArrayList<>();
    private List<Uri> sourceUriList = new ArrayList<>();
    private UniversalImageLoader imageLoader;

    public static Builder build() {
        return new Builder();
    }

    int getNowThumbnailIndex() {
        return nowThumbnailIndex;
    }

    /** The URLs, or the Uris when no URL was given. */
    List<?> getSources() {
        return sourceUrlList.isEmpty() ? sourceUriList : sourceUrlList;
    }

    UniversalImageLoader getImageLoader() {
        return imageLoader;
    }

    public static class Builder {
        private final TransferConfig config = new TransferConfig();

        public Builder setNowThumbnailIndex(int index) {
            config.nowThumbnailIndex = index;
            return this;
        }

        public Builder setSourceUrlList(List<String> list) {
            config.sourceUrlList = list;
            return this;
        }

        public Builder setSourceUriList(List<Uri> list) {
            config.sourceUriList = list;
            return this;
        }

        public Builder setImageLoader(UniversalImageLoader loader) {
            config.imageLoader = loader;
            return this;
        }

        public TransferConfig create() {
            return config;
        }
    }
}

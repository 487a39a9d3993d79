/*
 * A batch of playable items. haveMore is an int flag for whether more items exist. Each Bean nests
 * an album with image entries, a list of artists, and a name and duration, plus a path and a
 * select flag that the client can set.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;
import java.util.List;

public class ItemBean implements Serializable {

    /**
     * haveMore is an int rather than a boolean, so a caller compares it with a number.
     */
    private int haveMore;
    private List<Bean> items;

    public int getHaveMore() {
        return haveMore;
    }

    public List<Bean> getItems() {
        return items;
    }

    /**
     * One item. path is the only data field with a setter, so the client can fill or replace it
     * after parsing; select marks the row as chosen.
     */
    public static class Bean implements Serializable {

        private AlbumBean album;
        /**
         * artists is a list, so one item may name several artists, or none.
         */
        private List<ArtistsBean> artists;
        private DataInfoBean dataInfo;
        private String itemID;
        private String path;
        private boolean select;

        public AlbumBean getAlbum() {
            return album;
        }

        public List<ArtistsBean> getArtists() {
            return artists;
        }

        public DataInfoBean getDataInfo() {
            return dataInfo;
        }

        public String getItemID() {
            return itemID;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public static class AlbumBean implements Serializable {

            /**
             * Despite its name, imagePathMap is a list of entries, each holding a single string
             * value, not a map.
             */
            private List<ImagePathMapBean> imagePathMap;

            public List<ImagePathMapBean> getImagePathMap() {
                return imagePathMap;
            }

            public static class ImagePathMapBean implements Serializable {

                private String value;

                public String getValue() {
                    return value;
                }
            }
        }

        public static class ArtistsBean implements Serializable {

            private String artistName;

            public String getArtistName() {
                return artistName;
            }
        }

        public static class DataInfoBean implements Serializable {

            /**
             * duration is a string, so a caller must parse it before doing any arithmetic on it.
             */
            private String duration;
            private String name;

            public String getDuration() {
                return duration;
            }

            public String getName() {
                return name;
            }
        }
    }
}

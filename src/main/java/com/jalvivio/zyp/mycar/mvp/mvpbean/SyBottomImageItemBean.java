package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class SyBottomImageItemBean {

    public static class BIDataBean {

        private int correlationid;
        private int gototype;
        private int id;
        private int levels;
        private String link;
        private String title;
        private int type;
        private String url;

        public int getCorrelationid() {
            return correlationid;
        }

        public void setCorrelationid(int correlationid) {
            this.correlationid = correlationid;
        }

        public int getGototype() {
            return gototype;
        }

        public void setGototype(int gototype) {
            this.gototype = gototype;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLevels() {
            return levels;
        }

        public void setLevels(int levels) {
            this.levels = levels;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

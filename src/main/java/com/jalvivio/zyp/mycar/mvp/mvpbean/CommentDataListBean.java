/*
 * Holds a response whose commentList sits at the top level rather than under a data object. Each
 * comment carries nice, commenttime and url strings and a level.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class CommentDataListBean {

    private int code;
    private String msg;
    private List<CommentListBean> commentList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public static class CommentListBean {

        private String nice;
        private String commenttime;
        /**
         * level is a double, so a value such as 4.5 is kept as is rather than rounded.
         */
        private double level;
        private String url;

        public String getNice() {
            return nice;
        }

        public String getCommenttime() {
            return commenttime;
        }

        public double getLevel() {
            return level;
        }

        public String getUrl() {
            return url;
        }
    }
}

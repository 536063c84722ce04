/*
 * Read-only wrapper that exposes one nested description string through obj, which starts null and
 * is never assigned in this class.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class TabBean {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        private String description;

        public String getDescription() {
            return description;
        }
    }
}

/*
 * Nested bean for a goods reply. attr_list holds attribute groups, each with its values
 * (MoreBean). alist holds items, each with a stock string and a spec_list of the value ids it
 * uses. A value_id in spec_list matches a MoreBean id, and PopSelectSampleGoods links items to
 * values through that match.
 */
package com.taltetro.zhendehuan.ui.model;

import java.util.List;

/**
 * A goods reply with its attribute groups and SKUs (Gson bean of the whole envelope).
 */
public class TestModel {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<AttrListBean> attr_list;
        private List<AlistBean> alist;

        public List<AttrListBean> getAttr_list() {
            return attr_list;
        }

        public List<AlistBean> getAlist() {
            return alist;
        }

        public static class AttrListBean {
            private String title;
            private List<MoreBean> more;

            public String getTitle() {
                return title;
            }

            public List<MoreBean> getMore() {
                return more;
            }

            public static class MoreBean {
                private String id;
                private String title;
                /**
                 * The only settable field. PopSelectSampleGoods first writes "2" into every value,
                 * then writes "1" into the values used by an in-stock item.
                 */
                private String status;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }
        }

        public static class AlistBean {
            /**
             * Kept as text, so its readers compare strings: "0" and "00" are different values, and
             * only "0" matches their sold-out test.
             */
            private String stock;
            private List<SpecListBean> spec_list;

            public String getStock() {
                return stock;
            }

            public List<SpecListBean> getSpec_list() {
                return spec_list;
            }

            public static class SpecListBean {
                private String value_id;

                public String getValue_id() {
                    return value_id;
                }
            }
        }
    }
}

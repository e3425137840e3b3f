/*
 * Read-only model of an activities page response. It holds an activity list block, a forum block
 * with categories and topics, section tiles, a skill collection, a thread list, a next-page number
 * and a notice text. Nested types group each block with its title and a "more" jump. Only
 * TopicBean can be changed or parcelled; every other field has a getter only and is never assigned
 * in this class.
 */
package com.norvetra.lanviria.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvetra.lanviria.db.bean.InfoSkipBean;
import com.norvetra.lanviria.db.bean.SkipBean;

import java.util.List;

public class ActivitiesModel {
    private ActivityBean activity_list;
    private ForumBean forum;
    /**
     * An int, so it reads 0 when the response leaves it out.
     */
    private int nextpage;
    private String notify_info;
    private List<SectionBean> section;
    private SkillBean skill_collect;
    private List<PortalModel> thread_list;

    public ActivityBean getActivity_list() {
        return activity_list;
    }

    public ForumBean getForum() {
        return forum;
    }

    public int getNextpage() {
        return nextpage;
    }

    public String getNotify_info() {
        return notify_info;
    }

    public List<SectionBean> getSection() {
        return section;
    }

    public SkillBean getSkill_collect() {
        return skill_collect;
    }

    public List<PortalModel> getThread_list() {
        return thread_list;
    }

    /**
     * Block of activity rows with a title and a "more" jump.
     */
    public static class ActivityBean {
        private List<ListBean> list;
        private SkipBean more;
        private String title;

        public List<ListBean> getList() {
            return list;
        }

        public SkipBean getMore() {
            return more;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Forum block: category jumps, a "more" jump, and a list of topics that can be selected.
     */
    public static class ForumBean {
        private List<ForumSkipModel> category;
        private SkipBean more;
        private List<TopicBean> topic;

        public List<ForumSkipModel> getCategory() {
            return category;
        }

        public SkipBean getMore() {
            return more;
        }

        public List<TopicBean> getTopic() {
            return topic;
        }

        /**
         * A topic that can be marked as checked and passed between screens as a Parcelable.
         */
        public static class TopicBean implements Parcelable {
            private boolean checked;
            /**
             * Boxed, so a topic can exist without an id, as one built with the title-only
             * constructor does.
             */
            private Integer id;
            private String title;

            public TopicBean() {
            }

            /**
             * Reads checked, id and title in the same order writeToParcel writes them; a field
             * added to one side has to be added to the other at the same position.
             */
            protected TopicBean(Parcel in) {
                // The boolean travels as one byte; any non-zero byte reads back as true.
                this.checked = in.readByte() != 0;
                // readValue pairs with writeValue, which also carries a null id.
                this.id = (Integer) in.readValue(Integer.class.getClassLoader());
                this.title = in.readString();
            }

            public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
                @Override
                public TopicBean createFromParcel(Parcel in) {
                    return new TopicBean(in);
                }

                @Override
                public TopicBean[] newArray(int size) {
                    return new TopicBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes 1 or 0 for the checked flag, matching the != 0 test on read.
                dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
                dest.writeValue(this.id);
                dest.writeString(title);
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * The checked flag is selection state kept on the object, and it survives a parcel
             * round trip.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Builds a topic from its title alone, leaving id null and checked false.
             */
            public TopicBean(String title) {
                this.title = title;
            }
        }
    }

    /** An activity row; a tap follows it as a jump (id, idtype, url... with its thumb). */
    public static class ListBean extends InfoSkipBean {
        private List<TagBean> tag;
        private String title;

        public List<TagBean> getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        /**
         * A row tag that carries only its title.
         */
        public static class TagBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }

    /** A section tile; a tap follows it as a jump. */
    public static class SectionBean extends InfoSkipBean {
        /**
         * Icon and title are plain strings taken from the response and are not checked here.
         */
        private String icon;
        private String title;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Skill collection block: its entries are bare jumps, plus a title and a "more" jump.
     */
    public static class SkillBean {
        private List<InfoSkipBean> list;
        private SkipBean more;
        private String title;

        public List<InfoSkipBean> getList() {
            return list;
        }

        public SkipBean getMore() {
            return more;
        }

        public String getTitle() {
            return title;
        }
    }
}

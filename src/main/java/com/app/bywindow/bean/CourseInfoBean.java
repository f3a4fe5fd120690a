/*
 * Holds one course record: its identity, media strings, counters and per-user flags, plus three
 * nested lists of LessonSubBeanX parts, LessonMessageBean messages and CourseBean entries under
 * lesson_with. Every private field here and in the nested classes has a plain getter and setter
 * that stores or returns the reference as given, with no checks, copies or defaults. Lists and
 * strings therefore stay null until a setter or a field-based mapper fills them. Field names are
 * kept in snake_case with no serialization annotations, so any reflection-based mapper looks up
 * exactly these names, and renaming one is not a local change.
 */
package com.app.bywindow.bean;

import java.util.List;

public class CourseInfoBean extends BaseBean {

    /**
     * Public and without accessors, unlike the other fields of this class, so callers read and
     * write calc_id and calc_name directly.
     */
    public String calc_id;
    public String calc_name;
    private String lesson_id;
    private String member_level;
    private String title;
    private String picture;
    /**
     * play_nums is an int while the other counters below (like_nums, collect_nums, share_nums,
     * study_nums) are Strings, so only play_nums can take part in arithmetic without parsing
     * first.
     */
    private int play_nums;
    private String demo;
    private String vedio_url;
    private String duration;
    private String lesson_sub_id;
    private String like_nums;
    private String collect_nums;
    private String share_nums;
    private String study_nums;
    private String share_url;
    /**
     * is_collect and is_like are ints rather than booleans; their getters return the stored number
     * unchanged, and an instance whose value was never set reads 0.
     */
    private int is_collect;
    private int is_like;
    /**
     * The reference handed to setLesson_message is kept as is, so later changes to that list show
     * through getLesson_message.
     */
    private List<LessonMessageBean> lesson_message;

    /**
     * Holds a message_id, its message text, the reg_id, reg_name, reg_time and head_image strings
     * and a reply list; each accessor stores or returns its value unchanged.
     */
    public static class LessonMessageBean {

        private String message_id;
        private String reg_id;
        private String message;
        private String reg_time;
        private String head_image;

        public String getReg_name() {
            return reg_name;
        }

        public void setReg_name(String reg_name) {
            this.reg_name = reg_name;
        }

        /**
         * reg_name is declared after its accessors above; field order in a Java class does not
         * affect them.
         */
        private String reg_name;
        /**
         * Typed List<?>, so the element type is not fixed here: callers get Object elements and
         * must cast, and setMessage_reply accepts a list of any element type.
         */
        private List<?> message_reply;

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public String getReg_id() {
            return reg_id;
        }

        public void setReg_id(String reg_id) {
            this.reg_id = reg_id;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getReg_time() {
            return reg_time;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public String getHead_image() {
            return head_image;
        }

        public void setHead_image(String head_image) {
            this.head_image = head_image;
        }

        public List<?> getMessage_reply() {
            return message_reply;
        }

        public void setMessage_reply(List<?> message_reply) {
            this.message_reply = message_reply;
        }
    }

    /**
     * Counts come back as the stored String, or null when unset; a caller needing a number has to
     * parse it and handle non-numeric text itself.
     */
    public String getLike_nums() {
        return like_nums;
    }

    public void setLike_nums(String like_nums) {
        this.like_nums = like_nums;
    }

    public String getCollect_nums() {
        return collect_nums;
    }

    public void setCollect_nums(String collect_nums) {
        this.collect_nums = collect_nums;
    }

    public String getShare_nums() {
        return share_nums;
    }

    public void setShare_nums(String share_nums) {
        this.share_nums = share_nums;
    }

    public String getStudy_nums() {
        return study_nums;
    }

    public void setStudy_nums(String study_nums) {
        this.study_nums = study_nums;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Parts of the course as LessonSubBeanX items, which carry a mutable isPlay flag in addition
     * to the same six strings LessonSubBean holds.
     */
    private List<LessonSubBeanX> lesson_sub;

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getMember_level() {
        return member_level;
    }

    public void setMember_level(String member_level) {
        this.member_level = member_level;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getPlay_nums() {
        return play_nums;
    }

    public void setPlay_nums(int play_nums) {
        this.play_nums = play_nums;
    }

    public String getDemo() {
        return demo;
    }

    public void setDemo(String demo) {
        this.demo = demo;
    }

    public String getVedio_url() {
        return vedio_url;
    }

    public void setVedio_url(String vedio_url) {
        this.vedio_url = vedio_url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getLesson_sub_id() {
        return lesson_sub_id;
    }

    public void setLesson_sub_id(String lesson_sub_id) {
        this.lesson_sub_id = lesson_sub_id;
    }

    /**
     * Returns the CourseBean list kept in lesson_with; that field is declared further down, which
     * Java allows.
     */
    public List<CourseBean> getLesson_with() {
        return lesson_with;
    }

    public void setLesson_with(List<CourseBean> lesson_with) {
        this.lesson_with = lesson_with;
    }

    public List<LessonSubBeanX> getLesson_sub() {
        return lesson_sub;
    }

    public void setLesson_sub(List<LessonSubBeanX> lesson_sub) {
        this.lesson_sub = lesson_sub;
    }

    private List<CourseBean> lesson_with;

    /**
     * Holds most of the outer class's fields with the same types, but lesson_with here is a single
     * String and its part list uses LessonSubBean, which has no isPlay flag, instead of
     * LessonSubBeanX.
     */
    public static class LessonWithBean {

        private String lesson_id;

        public String getLike_nums() {
            return like_nums;
        }

        public void setLike_nums(String like_nums) {
            this.like_nums = like_nums;
        }

        public String getCollect_nums() {
            return collect_nums;
        }

        public void setCollect_nums(String collect_nums) {
            this.collect_nums = collect_nums;
        }

        public String getShare_nums() {
            return share_nums;
        }

        public void setShare_nums(String share_nums) {
            this.share_nums = share_nums;
        }

        public String getStudy_nums() {
            return study_nums;
        }

        public void setStudy_nums(String study_nums) {
            this.study_nums = study_nums;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * A single String here, unlike the outer List<CourseBean> of the same name, so code moving
         * data between the two shapes has to convert it.
         */
        private String lesson_with;
        private String lesson_sub_id;
        private String title;
        private String picture;
        private String member_level;
        private String like_nums;
        private String collect_nums;
        private String share_nums;
        private String study_nums;
        private String share_url;
        private int is_collect;
        private int is_like;
        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }
        private int play_nums;
        private String demo;
        private String vedio_url;
        private String duration;

        public String getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(String lesson_id) {
            this.lesson_id = lesson_id;
        }

        public String getMember_level() {
            return member_level;
        }

        public void setMember_level(String member_level) {
            this.member_level = member_level;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getPlay_nums() {
            return play_nums;
        }

        public void setPlay_nums(int play_nums) {
            this.play_nums = play_nums;
        }

        public String getDemo() {
            return demo;
        }

        public void setDemo(String demo) {
            this.demo = demo;
        }

        public String getVedio_url() {
            return vedio_url;
        }

        public void setVedio_url(String vedio_url) {
            this.vedio_url = vedio_url;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getLesson_with() {
            return lesson_with;
        }

        public void setLesson_with(String lesson_with) {
            this.lesson_with = lesson_with;
        }

        public String getLesson_sub_id() {
            return lesson_sub_id;
        }

        public void setLesson_sub_id(String lesson_sub_id) {
            this.lesson_sub_id = lesson_sub_id;
        }

        public List<LessonSubBean> getLesson_sub() {
            return lesson_sub;
        }

        public void setLesson_sub(List<LessonSubBean> lesson_sub) {
            this.lesson_sub = lesson_sub;
        }

        /**
         * LessonSubBean items have no isPlay field, so play state cannot be kept on the parts in
         * this list.
         */
        private List<LessonSubBean> lesson_sub;

        /**
         * Six String fields with plain accessors; it uses video_url where the course classes use
         * vedio_url, so its getter is getVideo_url rather than getVedio_url.
         */
        public static class LessonSubBean {

            private String lesson_id;
            private String lesson_sub_id;
            private String title;
            private String video_url;
            private String duration;
            private String intro;

            public String getLesson_id() {
                return lesson_id;
            }

            public void setLesson_id(String lesson_id) {
                this.lesson_id = lesson_id;
            }

            public String getLesson_sub_id() {
                return lesson_sub_id;
            }

            public void setLesson_sub_id(String lesson_sub_id) {
                this.lesson_sub_id = lesson_sub_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }
        }
    }

    /**
     * Item type of the outer lesson_sub list; its six strings match LessonSubBean field for field.
     */
    public static class LessonSubBeanX {

        private String lesson_id;
        private String lesson_sub_id;
        private String title;
        private String video_url;
        private String duration;
        private String intro;

        public String getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(String lesson_id) {
            this.lesson_id = lesson_id;
        }

        public String getLesson_sub_id() {
            return lesson_sub_id;
        }

        public void setLesson_sub_id(String lesson_sub_id) {
            this.lesson_sub_id = lesson_sub_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        /**
         * Public with no accessor and not changed by any method of this class; it starts false on
         * each new instance, so whatever sets it writes the field directly.
         */
        public boolean isPlay;//播放标志
    }

    /**
     * Returns the same list reference given to setLesson_message, or null if none was set.
     */
    public List<LessonMessageBean> getLesson_message() {
        return lesson_message;
    }

    public void setLesson_message(List<LessonMessageBean> lesson_message) {
        this.lesson_message = lesson_message;
    }
}

/*
 * Holds one page of quiz questions and implements PageData by returning nextpage from getNextPage.
 * Generic paging code can therefore ask for the following page without knowing this type. Each
 * Question carries its own answers, and both Question and Answer are Serializable so a question
 * can be passed on whole. Answer is the only class with setters, and isright is an int flag read
 * per answer.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.base.PageData;

import java.io.Serializable;
import java.util.List;

public class GameQuestionBean implements PageData {
    private List<Question> list;
    private int nextpage;

    public List<Question> getList() {
        return list;
    }

    /**
     * Exposes the raw nextpage field under the interface name, returning 0 when the field was
     * never set.
     */
    @Override
    public int getNextPage() {
        return nextpage;
    }

    public static class Question implements Serializable {
        private List<Answer> answers;
        private String question_id;
        private String reason;
        private String status;
        private String title;
        private String writer_desc;

        public List<Answer> getAnswers() {
            return answers;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public String getReason() {
            return reason;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getWriter_desc() {
            return writer_desc;
        }

        public static class Answer implements Serializable {
            private String answer_id;
            /**
             * int, so an unset flag reads as 0.
             */
            private int isright;
            private String title;

            public String getAnswer_id() {
                return answer_id;
            }

            public void setAnswer_id(String answer_id) {
                this.answer_id = answer_id;
            }

            public int getIsright() {
                return isright;
            }

            public void setIsright(int isright) {
                this.isright = isright;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}

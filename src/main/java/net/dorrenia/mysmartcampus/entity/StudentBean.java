/*
 * Holds one student's answer for grading: the question, the student's number, two image addresses,
 * an original value and a total score. Its simple name matches the nested LiveUrlBean.StudentBean.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

/**
 * One student's answer to grade.
 */
public class StudentBean implements Serializable {
    private String questionId;
    private String questionType;
    private String studentNum;
    private String originalImage;
    private String image;
    private String original;
    /**
     * An int, so a missing score reads as 0 and cannot be told apart from a real zero.
     */
    private int totalScore;

    public String getQuestionId() { return questionId; }
    public void setQuestionId(String questionId) { this.questionId = questionId; }
    public String getQuestionType() { return questionType; }
    public void setQuestionType(String questionType) { this.questionType = questionType; }
    public String getStudentNum() { return studentNum; }
    public void setStudentNum(String studentNum) { this.studentNum = studentNum; }
    public String getOriginalImage() { return originalImage; }
    public void setOriginalImage(String originalImage) { this.originalImage = originalImage; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getOriginal() { return original; }
    public void setOriginal(String original) { this.original = original; }
    public int getTotalScore() { return totalScore; }
    public void setTotalScore(int totalScore) { this.totalScore = totalScore; }
}

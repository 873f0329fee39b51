/*
 * Holds one score record as public string fields, which the adapter reads directly; the getters
 * and setters expose the same fields.
 */
package com.velmevo.bean;

/**
 * 赋分申请的 实体类信息
 */
public class GetGiveScore
{
    public String gid; //记录id
    public String gScore; //分数
    /**
     * The adapter treats "0" to "3" as distinct states; any other value displays as plain success.
     */
    public String gStatus;//赋分申请状态
    public String gTime;//赋分的时间
    public String gIDNum;//赋分人记录的编号

    public String getgid()
    {
        return gid;
    }

    public void setgid(String gid)
    {
        this.gid = gid;
    }

    public String getgIDNum()
    {
        return gIDNum;
    }

    public void setgIDNum(String gIDNum)
    {
        this.gIDNum = gIDNum;
    }

    public String getgScore()
    {
        return gScore;
    }

    public void setgScore(String gScore)
    {
        this.gScore = gScore;
    }

    public String getgTime()
    {
        return gTime;
    }

    public void setgTime(String gTime)
    {
        this.gTime = gTime;
    }

    /**
     * getGid and setGid read and write the same gid field as getgid and setgid.
     */
    public String getGid()
    {
        return gid;
    }

    public void setGid(String gid)
    {
        this.gid = gid;
    }

    public String getgStatus()
    {
        return gStatus;
    }

    public void setgStatus(String gStatus)
    {
        this.gStatus = gStatus;
    }
}

package k3.jysj.bdcp.entity;

/**
 * One draw result: issue number, draw time and the drawn numbers.
 */
public class kaijiangEntity {
    private String expect;
    private String time;
    private String openCode;

    public String getExpect() {
        return expect;
    }

    public String getTime() {
        return time;
    }

    public String getOpenCode() {
        return openCode;
    }
}

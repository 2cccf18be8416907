/*
 * Pairs a base type name with a float score, one row of the list that SumbitCreditsResult holds.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;

//用户贡献积分列表实体
public class ContributeCredits implements Serializable {

	private static final long serialVersionUID = -7813353040441415395L;
    private String baseType;
    /**
     * A float, so fractional scores are kept as given, and it reads 0.0 when never set.
     */
    private float  score;
    
    public String getBaseType() {
        return baseType;
    }
    
    public void setBaseType(String basetypeName) {
        this.baseType = basetypeName;
    }
    
    public float getScore() {
        return score;
    }
    
    public void setScore(float score) {
        this.score = score;
    }
}

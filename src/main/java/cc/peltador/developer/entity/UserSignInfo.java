package cc.peltador.developer.entity;

/**
 * The user's sign-in state; signStatus "0" means not signed in today.
 */
public class UserSignInfo extends BaseEntity {
    /**
     * The counts are text and need parsing, for example with StringUtils.toInt.
     */
    private String totalDevCoin;
    private String signDays;
    /**
     * Test with "0".equals(signStatus), which is also false for null.
     */
    private String signStatus;

    public String getTotalDevCoin() {
        return totalDevCoin;
    }

    public String getSignDays() {
        return signDays;
    }

    public String getSignStatus() {
        return signStatus;
    }

    @Override
    public String getTableName() {
        return null;
    }
}

/*
 * Read-only model of the personal-center response: profile fields, follow and view counts, money
 * amounts, agent data, and nested Msg and Order objects. No field has a setter or constructor, so
 * values arrive only by reflective assignment. Anything absent stays 0, false or null, and getMsg
 * or getOrder can return null.
 */
package com.rentaza.app.ui.entity;

/**
 * 个人中心：用户信息、资产、消息数、订单数、代理信息
 */
public class QueryUserDetailsEntity {
    private String userName;
    private int stj_userId;
    private String userPhoto;
    private int followShopNum;
    private int followGoodsNum;
    private int lookNum;
    /**
     * Money amounts are kept as strings, so callers format or parse them themselves; no rounding
     * happens here.
     */
    private String fireMoney;
    private String flamingMoney;
    private String userMoney;
    private String distributMoney;
    /**
     * The agent flag and the agent details are not tied together here, so agentName, agentAddres
     * and agentArr can each be null whatever agent_status holds.
     */
    private boolean agent_status;
    private String agentName;
    private String agentAddres;
    private AgentArrEntity agentArr;
    private Msg msg;
    private Order order;

    public String getUserName() {
        return userName;
    }

    public int getStj_userId() {
        return stj_userId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public int getFollowShopNum() {
        return followShopNum;
    }

    public int getFollowGoodsNum() {
        return followGoodsNum;
    }

    public int getLookNum() {
        return lookNum;
    }

    public String getFireMoney() {
        return fireMoney;
    }

    public String getFlamingMoney() {
        return flamingMoney;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public String getDistributMoney() {
        return distributMoney;
    }

    public boolean isAgent_status() {
        return agent_status;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAgentAddres() {
        return agentAddres;
    }

    public AgentArrEntity getAgentArr() {
        return agentArr;
    }

    public Msg getMsg() {
        return msg;
    }

    public Order getOrder() {
        return order;
    }

    /**
     * 未读消息
     */
    public static class Msg {
        /**
         * Unread message count, 0 when absent.
         */
        private int num;

        public int getNum() {
            return num;
        }
    }

    /**
     * 各状态订单数
     */
    public static class Order {
        /**
         * Order counts per state, each 0 when absent.
         */
        private int waitPay;
        private int waitSend;
        private int waitReceive;
        private int waitAppraise;
        private int cancelRejection;

        public int getWaitPay() {
            return waitPay;
        }

        public int getWaitSend() {
            return waitSend;
        }

        public int getWaitReceive() {
            return waitReceive;
        }

        public int getWaitAppraise() {
            return waitAppraise;
        }

        public int getCancelRejection() {
            return cancelRejection;
        }
    }
}

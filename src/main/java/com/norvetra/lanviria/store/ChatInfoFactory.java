/*
 * Builds the helpdesk chat payloads through ContentFactory: visitor identity from the user held by
 * DataModel, an order or goods card, agent and queue identity, and a visitor track card. Each
 * static method creates a fresh object, fills it with chained setters and returns it, and no state
 * is shared between calls.
 */
package com.norvetra.lanviria.store;

import android.text.TextUtils;

import com.hyphenate.helpdesk.model.AgentIdentityInfo;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.OrderInfo;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.hyphenate.helpdesk.model.VisitorTrack;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.common.CommonUtils;

public class ChatInfoFactory {
    /**
     * Returns a VisitorInfo with its fields left unset when DataModel has no user. With a user,
     * the nick name joins the name and the id, so name "amy" and id 42 give "amy(42)", and QQ and
     * mobile phone are set from the user.
     */
    public static VisitorInfo buildVisitorInfo() {
        User user = null;
        if (DataModel.getInstance().getUser() != null) {
            user = DataModel.getInstance().getUser();
        }

        VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);
        if (user != null) {
            visitorInfo.nickName(user.userName + "(" + user.userId + ")")
                    .qq(user.qq).phone(user.mobilePhone);
        }
        return visitorInfo;
    }

    /**
     * shopName  屏蔽商品名称
     * itemUrl  商品跳转链接
     * price  商品价格
     * shopImg  商品图片链接地址
     */
    public static OrderInfo buildOrderInfo(String shopName, String itemUrl, String price, String shopImg, String orderId) {
        LogUtil.e(itemUrl + "  shopName" + shopName + "  shopImg" + shopImg + "  shopUrl" + itemUrl);
        OrderInfo orderInfo = ContentFactory.createOrderInfo(null);
        // A non-empty orderId makes an order card, so "A100" gives title "订单详情" and order title
        // "订单号:A100"; otherwise it is a goods card titled "商品详情" with no order title.
        if (CommonUtils.isNotEmpty(orderId)) {
            orderInfo.title("订单详情").orderTitle("订单号:" + orderId);
        } else {
            orderInfo.title("商品详情");
        }
        orderInfo.price(price)
                .desc(shopName)
                .imageUrl(shopImg)
                .itemUrl(itemUrl);
        return orderInfo;
    }

    public static AgentIdentityInfo buildAgentIdentityInfo(String agentName) {
        AgentIdentityInfo identityInfo = null;
        // Returns null, not an empty object, when agentName is null or empty, so callers must
        // check before using it.
        if (!TextUtils.isEmpty(agentName)) {
            identityInfo = ContentFactory.createAgentIdentityInfo(null);
            identityInfo.agentName(agentName);
        }
        return identityInfo;
    }

    public static QueueIdentityInfo buildQueueIdentityInfo(String queueName) {
        QueueIdentityInfo queueInfo = null;
        // Same rule as the agent builder: a null or empty queue name yields null.
        if (!TextUtils.isEmpty(queueName)) {
            queueInfo = ContentFactory.createQueueIdentityInfo(null);
            queueInfo.queueName(queueName);
        }
        return queueInfo;
    }

    /**
     * shopName 屏蔽商品名称
     * itemUrl 商品跳转链接
     * price 商品价格
     * shopImg 商品图片链接地址
     */
    public static VisitorTrack buildVisitorTrack(String shopName, String itemUrl, String price, String shopImg) {
        VisitorTrack visitorTrack = ContentFactory.createVisitorTrack(null);
        // The title is fixed to "商品详情"; unlike buildOrderInfo there is no order branch.
        visitorTrack.title("商品详情")
                .price(price)
                .desc(shopName)
                .imageUrl(shopImg)
                .itemUrl(itemUrl);
        return visitorTrack;
    }
}

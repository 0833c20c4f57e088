/*
 * Builds the common request parameter map. Each overload returns a new HashMap holding the same
 * seven keys. They differ only in whether Service and PartnerId are fixed or passed in. Callers
 * get a fresh mutable map to add request-specific keys to.
 */
package com.calvitix.runing.ui.pay;

import java.util.HashMap;
import java.util.Map;

public class BaseParameter {
    /**
     * Service and PartnerId are fixed here. TradeDate and TradeTime are read from BaseConstant on
     * each call, so the map carries whatever those fields hold at that moment.
     */
    public Map<String, String> requestBaseParameter() {
        Map<String, String> ParameterMap = new HashMap<>();
        ParameterMap.put("Service", "cjt_dsf");
        ParameterMap.put("Version", "1.0");
        ParameterMap.put("PartnerId", "YOUR_PARTNER_ID");
        ParameterMap.put("TradeDate", BaseConstant.DATE);
        ParameterMap.put("TradeTime", BaseConstant.TIME);
        ParameterMap.put("InputCharset", "UTF-8");
        ParameterMap.put("Memo", "");
        return ParameterMap;
    }
    public Map<String, String> requestBaseParameter(String service) {
        Map<String, String> ParameterMap = new HashMap<>();
        ParameterMap.put("Service", service);
        ParameterMap.put("Version", "1.0");
        ParameterMap.put("PartnerId", "YOUR_PARTNER_ID");
        ParameterMap.put("TradeDate", BaseConstant.DATE);
        ParameterMap.put("TradeTime", BaseConstant.TIME);
        ParameterMap.put("InputCharset", "UTF-8");
        ParameterMap.put("Memo", "");
        return ParameterMap;
    }
    /**
     * Both Service and PartnerId come from the caller, so a null argument is stored as a null
     * value.
     */
    public Map<String, String> requestBaseParameter(String service, String partnerId) {
        Map<String, String> ParameterMap = new HashMap<>();
        ParameterMap.put("Service", service);
        ParameterMap.put("Version", "1.0");
        ParameterMap.put("PartnerId", partnerId);
        ParameterMap.put("TradeDate", BaseConstant.DATE);
        ParameterMap.put("TradeTime", BaseConstant.TIME);
        ParameterMap.put("InputCharset", "UTF-8");
        ParameterMap.put("Memo", "");
        return ParameterMap;
    }
}

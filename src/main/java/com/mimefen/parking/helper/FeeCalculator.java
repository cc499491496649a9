/*
 * Computes a parking fee from a time span and a FeeBean tariff: an optional first-period fee, then
 * a per-minute or per-started-hour unit fee, capped by crossfee. Spans longer than a day are split
 * recursively, so each 24-hour block is priced and capped on its own, and only the first block can
 * carry the first-period fee.
 */
package com.mimefen.parking.helper;

import android.text.TextUtils;

import com.mimefen.parking.bean.FeeBean;

import java.math.BigDecimal;
import java.util.Date;

public class FeeCalculator {

    private static final long oneDayMillis = 24 * 60 * 60 * 1000L;

    public BigDecimal calculateFee(Date beginTime, Date endTime, FeeBean bean,
                                   boolean hasInitialfee) {
        // 费用(默认为0)
        BigDecimal fee_amount = new BigDecimal(0);

        // 开始时间与结束时间之间的时间差
        long leftTime = endTime.getTime() - beginTime.getTime();

        // Example: 30 hours with hasInitialfee splits into a 24-hour call that may charge firstfee
        // and a 6-hour call that never does; a remainder still over a day recurses again. Exactly
        // 24 hours is not split.
        if (leftTime > oneDayMillis) {
            BigDecimal amountMillis1Day = calculateFee(new Date(0), new Date(
                            oneDayMillis), bean,
                    hasInitialfee);

            BigDecimal remainLeftFee = calculateFee(new Date(0), new Date(
                            leftTime - oneDayMillis), bean, false);

            return amountMillis1Day.add(remainLeftFee);
        }

        // 基本参数存在
        if (bean.getFirstcount() != null && bean.getFirstfee() != null
                && !TextUtils.isEmpty(bean.getTimeunit())) {
            // 停车时长不超过首段时长时只收首段费用；否则按计时单位计算剩余时长的费用
            if ((hasInitialfee && leftTime <= bean.getFirstcount().longValue())) {

                fee_amount = bean.getFirstfee();

            } else {

                // firstcount is compared with milliseconds. Hourly example: firstcount 3,600,000,
                // firstfee 5, unitfee 2, span 2.5 h gives 9,000,000 − 3,600,000 = 5,400,000, which
                // is 1 full hour plus a remainder, so 2 units and 5 + 2×2 = 9 before the cap.
                if (hasInitialfee) {
                    leftTime -= bean.getFirstcount().longValue();
                }

                final int hourMillis = 60 * 60 * 1000;
                BigDecimal unitTimes = new BigDecimal(0);

                // 计时单位为"0"时按分钟计，否则按小时计且不足一小时按一小时计
                if ("0".equals(bean.getTimeunit())) {
                    // Minute mode truncates, so 90 seconds bills as 1 minute.
                    unitTimes = new BigDecimal(leftTime / (60 * 1000));

                } else {
                    unitTimes = (new BigDecimal(leftTime / hourMillis))
                            .add(new BigDecimal(leftTime % hourMillis > 0 ? 1 : 0));
                }

                // 加上首段费用
                if (hasInitialfee) {
                    fee_amount = bean.getFirstfee().add(
                            bean.getUnitfee().multiply(unitTimes));
                } else {
                    fee_amount = bean.getUnitfee().multiply(unitTimes);
                }
            }
        }
        // Missing tariff fields leave the fee at 0. The cap applies in every recursive call, so it
        // bounds each day-block, not the total.
        return fee_amount.min(new BigDecimal(bean.getCrossfee()));
    }
}

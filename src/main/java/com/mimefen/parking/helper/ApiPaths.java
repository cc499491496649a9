/*
 * Holds the server endpoint paths as string constants with no behaviour. All are relative, with no
 * leading slash, and sit under two prefixes: j/api/ for account, login, message and registration
 * calls, and j/crab/ for parking, card, coupon and order calls.
 */
package com.mimefen.parking.helper;

/**
 * Server API paths.
 */
public class ApiPaths {
    /**
     * Balance and recharge-pay sit under j/api/, while recharge sits under j/crab/crabParking/.
     */
    public static final String accountBalance = "j/api/apps/per/userinfo/accountBalance";
    public static final String rechargePay = "j/api/apps/personal/getRechargePay";
    public static final String recharge = "j/crab/crabParking/recharge";

    /**
     * The four BmemberCar paths share the travelordermanag segment and differ only in their verb.
     */
    public static final String upload = "j/pc/upload";
    public static final String updateInformation ="j/api/apps/per/userinfo/updInformationById";
    public static final String selectBmemberCar ="j/api/travelordermanag/selectBmemberCar";
    public static final String saveBmemberCar ="j/api/travelordermanag/saveBmemberCar";
    public static final String editBmemberCar ="j/api/travelordermanag/editBmemberCar";
    public static final String clearBmemberCar ="j/api/travelordermanag/clearBmemberCar";

    public static final String userVipCards = "j/crab/crabParking/getUserVipCards";
    public static final String userCoupons ="j/crab/crabParking/getUserCoupons";

    public static final String parkCards = "j/crab/crabParking/getParkCards";
    public static final String parkCard = "j/crab/crabParking/getParkCard";
    public static final String userParkCard = "j/crab/crabParking/getUserParkCard";

    public static final String isVip = "j/crab/crabParking/isVip";

    public static final String vipParkings = "j/crab/crabParking/vipParkings";
    public static final String parkCardPrePay = "j/crab/crabParking/parkCardPrePay";
    public static final String payParkCard = "j/crab/crabParking/getPayParkCard";
    /**
     * Differs from updateInformation only in its final segment (updInforSmById against
     * updInformationById), so check which one a caller needs.
     */
    public static final String updateInformationSm = "j/api/apps/per/userinfo/updInforSmById";
    public static final String forgetPassword = "j/api/userRegister/memberAppForgetPwd";
    public static final String rechargeRecord = "j/api/apps/per/userinfo/rechargeRecord";
    public static final String fee = "j/crab/crabParking/getFee";
    public static final String upsByUpsId = "j/crab/crabParking/getUPSByUPSid";
    public static final String payInfo = "j/crab/crabParking/selPayInfo";
    public static final String versionUpdate = "j/api/apps/per/userinfo/versionUpdate";
    /**
     * Contains a literal {tokenId} placeholder that must be replaced with a real token before the
     * path is requested; no other constant has a placeholder.
     */
    public static final String websocketToken = "j/crab/websocket/tokenId/{tokenId}";

    public static final String loginSelect = "j/api/Login/Loginselect";
    public static final String checkLogin = "j/crab/crabParking/checkLogin";
    /**
     * These three paths and openSluice are the only ones under j/crab/crabParkArea/.
     */
    public static final String carInParkingNoCarNo = "j/crab/crabParkArea/carInParkingNoCarNo";
    public static final String scavengingPayment = "j/crab/crabParkArea/scavengingPayment";
    public static final String bandOrderByCarNo = "j/crab/crabParkArea/bandOrderByCarNo";
    /**
     * The path text reads getUsefalCoupons, so a text search using the constant's own spelling
     * will not find the path.
     */
    public static final String usefulCoupons = "j/crab/crabParking/getUsefalCoupons";
    public static final String openSluice = "j/crab/crabParkArea/openSluice";
    public static final String captcha = "j/api/Login/captcha";
    public static final String sendRegMsg = "j/api/msg/sendRegMsg";
    public static final String memberRegister = "j/api/userRegister/memberRegister";

    public static final String nearbyParking = "j/crab/crabParking/getNearbyParking";
    public static final String userOrders ="j/crab/crabParking/getUserOrders";
    public static final String parkingsByPaId ="j/crab/crabParking/getParkingsByPaId";
    public static final String upsStatusByUpsId ="j/crab/crabParking/getUPSStatusByUPSid";
    public static final String reserveUps ="j/crab/crabParking/reserveUPS";
    public static final String reserveUpsTwice= "j/crab/crabParking/reserveUPSTwice";
    public static final String reserveUpsPrePay ="j/crab/crabParking/reserveUpsPrePay";
    public static final String userUpBespeakById = "j/crab/crabParking/getUserUparkingbespeakById";
    public static final String fallDown = "j/crab/crabParking/falldown";
    public static final String fallDownTwice ="j/crab/crabParking/falldownTwice";
    public static final String lockSetUp ="j/crab/crabParking/lockSetUp";
    public static final String userUpOrders ="j/crab/crabParking/getUserUParkingorders";
    public static final String upPrePay = "j/crab/crabParking/uParkingPrePay";
    public static final String cancelUps = "j/crab/crabParking/cancelUPS";
    public static final String userParkingOrders = "j/crab/crabParking/getUserParkingOrders";
    public static final String userUpBespeaks = "j/crab/crabParking/getUserUParkingbespeaks";
    /**
     * The only path under j/api/apps/superbuycar/.
     */
    public static final String closeSession = "j/api/apps/superbuycar/closeSession";
    public static final String selectUserInformation = "j/api/apps/per/userinfo/selectUserInformation";
    public static final String reReserve = "j/crab/crabParking/reReserve";

    public static final String parkingOrdersById = "j/crab/crabParking/getParkingOrdersById";
    public static final String upBespeakById = "j/crab/crabParking/getUparkingbespeakById";
    /**
     * Holds the same string as reserveUpsPrePay, so both constants reach one endpoint, and
     * changing one leaves the other as it was.
     */
    public static final String reserveUpsPrePayAgain = "j/crab/crabParking/reserveUpsPrePay";
}

/*
 * Unit tests for the rules beneath the trip on the map: how TripBean folds a booking and an order
 * into a single status, which TripManager listener callback each status change fires, and how
 * FeeCalculator prices a stay under a fee rule. Every bean is built from small Gson JSON that
 * carries only the fields these rules read.
 */
package com.mimefen.parking.parking;

import com.google.gson.Gson;
import com.mimefen.parking.AppTestBase;
import com.mimefen.parking.bean.FeeBean;
import com.mimefen.parking.bean.TripBean;
import com.mimefen.parking.data.TripManager;
import com.mimefen.parking.helper.FeeCalculator;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the trip on the map rests on: a trip's status, its dispatch, and the live fee. */
public class TripRulesTest extends AppTestBase {

    private static final Gson GSON = new Gson();

    private static TripBean trip(String json) {
        return GSON.fromJson(json, TripBean.class);
    }

    private static TripBean booking(int status) {
        return trip("{\"parkingbespeak\":{\"bespeakstatus\":" + status + "}}");
    }

    private static TripBean order(int status) {
        // Orders come from a station without a gate, so a status of 6 must not be reported as the
        // gate opening.
        return trip("{\"parkingorders\":{\"orderstatus\":" + status + "},\"ordersArea\":{\"havesluice\":0}}");
    }

    @Test
    public void aTripsStatusIsItsBookingsElseItsOrderShiftedBy100() {
        // A trip with neither a booking nor an order reports Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, trip("{}").getStatus());
        // Order statuses move 100 away from zero: 0 becomes 100, 4 becomes 104 and -1 becomes
        // -101.
        assertEquals(asList(1, 100, 104, -101), asList(booking(1).getStatus(), order(0).getStatus(),
                order(4).getStatus(), order(-1).getStatus()));
        // a booking turned into an order still reports the booking
        assertEquals(3, trip("{\"parkingbespeak\":{\"bespeakstatus\":3},\"parkingorders\":{\"orderstatus\":1}}").getStatus());
    }

    @Test
    public void theManagerTellsItsListenerOncePerChangeAndKnowsUnpaidTrips() {
        List<String> calls = new ArrayList<>();
        TripManager manager = TripManager.getInstance();
        manager.setListener(new TripManager.TripListener() {
            @Override public void onWaiting(TripBean t) { calls.add("waiting"); }
            @Override public void onBooked(TripBean t) { calls.add("booked"); }
            @Override public void onOrderCreated(TripBean t) { calls.add("created"); }
            @Override public void onOrderPaid(TripBean t) { calls.add("locked"); }
            @Override public void onOrderClosed(TripBean t) { calls.add("parked"); }
            @Override public void onLeaveConfirmed(TripBean t) { calls.add("left"); }
            @Override public void onSluiceOpened(TripBean t) { calls.add("sluice"); }
            @Override public void onNoTrip() { calls.add("paused"); }
            @Override public void onInvalid() { calls.add("none"); }
        });
        manager.updateTrip(booking(0));
        assertTrue(manager.isPending());
        manager.updateTrip(booking(1));
        manager.updateTrip(booking(1)); // the same status again: no callback
        assertTrue(manager.isBooking());
        manager.pauseTripSilently(); // the map leaves the screen: timers stop, the trip stays
        assertEquals(1, manager.getTrip().getStatus());
        manager.updateTrip(order(0));
        manager.updateTrip(order(1));
        manager.updateTrip(order(2));
        assertTrue(manager.isParking());
        manager.updateTrip(order(4));
        assertTrue(manager.isCompleted());
        assertFalse(manager.isActive());
        manager.updateTrip(order(6)); // gate open: only for stations with a gate
        manager.updateTrip(trip("{}"));
        manager.updateTrip(trip("{\"parkingorders\":{\"orderstatus\":6},\"ordersArea\":{\"havesluice\":1}}"));
        manager.updateTrip(null);
        manager.setTrip(order(1));
        manager.updateParkingOrder(order(2).getParkingorders()); // the new order of the same trip
        // In order, the calls come from: booking 0, booking 1, the pause, orders 0, 1, 2 and 4,
        // then the empty trip, the gated status 6, null, and the step from order 1 to 2. The
        // repeated booking, the ungated status 6 and setTrip fire nothing.
        assertEquals(asList("waiting", "booked", "paused", "created", "locked", "parked", "left",
                "none", "sluice", "none", "parked"), calls);
    }

    private static BigDecimal fee(String rule, int minutes) {
        FeeBean bean = GSON.fromJson(rule, FeeBean.class);
        // The stay runs from time 0 for the given number of minutes.
        return new FeeCalculator().calculateFee(new Date(0), new Date(minutes * 60000L), bean, true);
    }

    private static void assertFee(String expected, BigDecimal fee) {
        // compareTo ignores scale, so "5" matches a fee of 5.00.
        assertEquals(expected + " <> " + fee, 0, new BigDecimal(expected).compareTo(fee));
    }

    @Test
    public void theFeeIsTheFirstPeriodThenUnitStepsCappedPerDay() {
        // first hour 5, then 2 a started hour, at most 30 in 24 hours (seed rule F1)
        String hourly = "{\"firstcount\":1,\"firstunit\":1,\"firstfee\":5,\"timeunit\":\"1\",\"unitfee\":2,\"crossfee\":30}";
        assertFee("5", fee(hourly, 60));
        // One minute over the first hour starts a new hour: 5 + 2 = 7, and 180 minutes gives 5 + 2
        // × 2 = 9.
        assertFee("7", fee(hourly, 61));
        assertFee("9", fee(hourly, 180));
        // Twenty hours would cost 5 + 19 × 2 = 43, so the cap of 30 applies.
        assertFee("30", fee(hourly, 20 * 60));
        assertFee("32", fee(hourly, 25 * 60)); // a full day at the cap, then the next day's hour
        // under a higher cap the first day keeps its first period: 5 + 23 × 2, then 2
        assertFee("53", fee(hourly.replace("\"crossfee\":30", "\"crossfee\":100"), 25 * 60));
        // first 15 minutes free, then 0.1 a whole minute, (seed rule F3)
        String perMinute = "{\"firstcount\":15,\"firstunit\":0,\"firstfee\":0,\"timeunit\":\"0\",\"unitfee\":0.1,\"crossfee\":50}";
        // Twenty minutes leaves 5 paid minutes after the 15 free ones: 5 × 0.1 = 0.5.
        assertFee("0.5", fee(perMinute, 20));
    }
}

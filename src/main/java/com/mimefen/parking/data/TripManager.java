/*
 * Holds the single current trip and turns each incoming trip state into one listener callback,
 * chosen by its status code. Updates arrive through updateTrip, for example from socket messages,
 * or through updateParkingOrder and replayActiveTrip. applyTrip does nothing until setListener has
 * been called, skips trips equal to the stored one, stores the new trip when updating, and then
 * dispatches. The is* queries read only the stored trip, so they reflect whatever updateTrip or
 * setTrip last stored.
 */
package com.mimefen.parking.data;

import com.google.gson.Gson;
import com.mimefen.parking.bean.TripBean;
import com.mimefen.parking.helper.ClickGuard;

public class TripManager {

    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    private static TripManager instance;
    private TripListener listener;
    private TripBean trip;

    private TripManager() {
    }

    public static TripManager getInstance() {
        if (instance == null) {
            instance = new TripManager();
        }
        return instance;
    }

    public TripListener getListener() {
        return listener;
    }

    public TripBean getTrip() {
        return trip;
    }

    public boolean isPending() {
        return trip != null && trip.getStatus() == TripManager.WAITING;
    }

    public boolean isCompleted() {
        return trip != null && trip.getStatus() == LEAVING_CONFIRMED;
    }

    /**
     * True while a booking or a parking order is in progress. A booking needs a parkingbespeak and
     * status 1, 2 or 3; parking needs parkingorders and status 100, 101 or 102.
     */
    public boolean isActive() {
        return isBooking() || isParking();
    }

    public boolean isParking() { // 是否开单
        return trip != null && trip.getParkingorders() != null && (trip.getStatus() == ORDER_CREATED || trip.getStatus() == ORDER_PAIED || trip.getStatus() == ORDER_CLOSED);
    }

    public boolean isBooking() { // 是否有预约单
        return trip != null && trip.getParkingbespeak() != null && (trip.getStatus() == BOOKED || trip.getStatus() == ARRIVED || trip.getStatus() == ARRIVED_NOTICE);
    }

    /**
     * These are compared against TripBean.getStatus(). ARRIVED and ARRIVED_CONFIRMED share the
     * value 2, so applyTrip's switch reaches that case through ARRIVED_CONFIRMED, and isBooking
     * reaches it through ARRIVED.
     */
    public static final int WAITING = 0;
    public static final int CANCELLED = -2;
    public static final int REJECTED = -1;
    public static final int BOOKED = 1;
    public static final int ARRIVED = 2;
    public static final int ARRIVED_CONFIRMED = 2;
    public static final int ARRIVED_NOTICE = 3;
    /**
     * Sentinels at the int extremes: a status of Integer.MIN_VALUE dispatches onNoTrip, and
     * Integer.MAX_VALUE dispatches onInvalid.
     */
    public static final int NO_TRIP = Integer.MIN_VALUE;
    public static final int INVALID = Integer.MAX_VALUE;

    public static final int ORDER_CREATED = 100;
    public static final int ORDER_PAIED = 101;
    public static final int ORDER_CLOSED = 102;
    public static final int LEAVING = 103;
    public static final int LEAVING_CONFIRMED = 104;
    public static final int GATE_OPENED = 105;
    public static final int SAS_OPENED = 106;
    public static final int EXITING = 107;
    public static final int EXITING_CONFIRMED = 108;
    public static final int COMPLETED = 109;
    public static final int CLOSED = 110;

    /**
     * Private, so only a status value carried by the trip itself can reach onSuspended and
     * onAborted.
     */
    private static final int SUSPENDED = -102;
    private static final int ABORTED = -101;

    public void setListener(TripListener listener) {
        this.listener = listener;
    }

    public void updateTrip(TripBean trip) {
        applyTrip(trip,true);
    }

    /**
     * With isUpdating false the callback fires without replacing the stored trip, as
     * pauseTripSilently uses it; with no listener set the call is dropped and nothing is stored.
     */
    public void applyTrip(TripBean trip, boolean isUpdating){
        if (listener == null) {
            return;
        }

        // A null trip always fires onInvalid and leaves the stored trip unchanged.
        if (trip == null) {
            listener.onInvalid();
            return;
        }
        // Deduplication relies on TripBean.equals, so a repeated identical update fires no
        // callback; with nothing stored yet, any non-null trip passes, since equals(null) is
        // false.
        if (!trip.equals(this.trip)) {
            if (isUpdating) {
                // Stored before dispatch, so the trip is kept even when a case below returns early
                // or the status matches no case.
                this.trip = trip;
            }
            switch (trip.getStatus()) {
                case WAITING:
                    listener.onWaiting(trip);
                    break;
                case CANCELLED:
                    listener.onCancelled(trip);
                    break;
                case REJECTED:
                    listener.onRejected(trip);
                    break;
                case BOOKED:
                    listener.onBooked(trip);
                    break;
                case ARRIVED_CONFIRMED:
                    listener.onArrived(trip);
                    break;
                case ARRIVED_NOTICE:
                    // The parking prompt is suppressed when ClickGuard reports a rapid repeat,
                    // although the trip has already been stored.
                    if (!ClickGuard.isRapidRepeat())
                        listener.onParkingPrompt(trip);
                    break;
                case NO_TRIP:
                    listener.onNoTrip();
                    break;
                case INVALID:
                    listener.onInvalid();
                    break;
                case SUSPENDED:
                    listener.onSuspended(trip);
                    break;
                case ABORTED:
                    listener.onAborted(trip);
                    break;
                case ORDER_CREATED:
                    listener.onOrderCreated(trip);
                    break;
                case ORDER_PAIED:
                    listener.onOrderPaid(trip);
                    break;
                case ORDER_CLOSED:
                    listener.onOrderClosed(trip);
                    break;
                case LEAVING:
                    listener.onLeaveStarted(trip);
                    break;
                case LEAVING_CONFIRMED:
                    listener.onLeaveConfirmed(trip);
                    break;
                case GATE_OPENED:
                    listener.onGateOpened(trip);
                    break;
                case SAS_OPENED:
                    // Sluice opening is reported only when the trip's area exists and its
                    // havesluice flag equals 1; otherwise the method returns silently.
                    if (trip.getOrdersArea()==null){
                        return;
                    }
                    if (trip.getOrdersArea().getHavesluice()!=1) {
                        return;
                    }
                    listener.onSluiceOpened(trip);
                    break;
                case EXITING:
                    listener.onExitStarted(trip);
                    break;
                case EXITING_CONFIRMED:
                    listener.onExitConfirmed(trip);
                    break;
                case COMPLETED:
                    listener.onCompleted(trip);
                    break;
                case CLOSED:
                    listener.onClosed(trip);
                    break;
                default:
                    break;
            }
        }
    }

    public void setTrip(TripBean trip) {
        this.trip = trip;
    }

    /**
     * Builds a fresh trip with setPauseStatus applied and passes it to applyTrip without storing
     * it, so the stored trip and the is* queries stay unchanged.
     */
    public void pauseTripSilently(){
        TripBean trip = new TripBean();
        trip.setPauseStatus();
        applyTrip(trip,false);
    }
    /**
     * Replays the active trip to the listener; the map calls it on resume, after onPause stopped
     * the timers. The stored trip is marked paused, so its unpaused copy passes the equality check
     * and fires its status callback again.
     */
    public void replayActiveTrip() {
        if (isActive()) {
            Gson gson = new Gson();
            // Serialising before setPauseStatus keeps the copy unpaused; swapping these two lines
            // would make the copy carry the pause too.
            String json = gson.toJson(trip);
            trip.setPauseStatus();
            TripBean trip = gson.fromJson(json, TripBean.class);
            updateTrip(trip);
        }
    }

    /**
     * Requires a current trip; with none set it throws NullPointerException. The order goes on a
     * copy, so the equality check compares it with the stored trip.
     */
    public void updateParkingOrder(TripBean.ParkingordersBean orderBean) {
        Gson gson = new Gson();
        TripBean trip = gson.fromJson(gson.toJson(this.trip), TripBean.class);
        // The stored trip stays untouched until updateTrip replaces it with this copy, which
        // happens only if the copy differs under equals.
        trip.setParkingorders(orderBean);
        updateTrip(trip);
    }

    /**
     * Every callback has an empty default, so a listener overrides only the statuses it needs;
     * callbacks run on whichever thread called applyTrip.
     */
    public static abstract class TripListener {

        public void onWaiting(TripBean trip) {
        }

        public void onCancelled(TripBean trip) {
        }

        public void onRejected(TripBean trip) {
        }

        public void onBooked(TripBean trip) {
        }

        public void onArrived(TripBean trip) {
        }

        public void onParkingPrompt(TripBean trip) {
        }

        public void onOrderCreated(TripBean trip) {
        }

        public void onOrderPaid(TripBean trip) {
        }

        public void onOrderClosed(TripBean trip) {
        }

        public void onLeaveStarted(TripBean trip) {
        }

        public void onLeaveConfirmed(TripBean trip) {
        }

        public void onGateOpened(TripBean trip) {
        }

        public void onSluiceOpened(TripBean tripBean){

        }

        public void onExitStarted(TripBean trip) {
        }

        public void onExitConfirmed(TripBean trip) {
        }

        public void onCompleted(TripBean trip) {
        }

        public void onClosed(TripBean trip) {
        }

        public void onNoTrip() {

        }

        public void onInvalid() {

        }

        public void onSuspended(TripBean trip) {

        }

        public void onAborted(TripBean trip) {

        }

    }
}

/*
 * Supplies hard-coded map paths as lists of LatLng values, the maps library's point type, whose
 * first argument is latitude and second is longitude, both in degrees. It offers four shared
 * single points, four standalone public polylines, one four-point list, and a set of 28
 * CarData.Car objects built from private per-route methods. Every getter fills a fresh ArrayList
 * on each call, so a caller may change the list it receives without affecting later calls or other
 * callers. getIndiranagarRoutes is the only public method that uses the private ones: it takes
 * each of getRoute1 to getRoute28 in turn and passes the path to getCarForRoute with a matching
 * id. No method reads any field, so the getters may be called in any order.
 */
package com.solmevio.navixy.gpstracker.fragments.player.normal.data;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so callers never need an instance; the only state the class keeps is the
 * four point fields, and no method here reads them.
 */
public class LatlngData {

    /**
     * Each named point is built once when the class initialises and is then shared by every
     * reader. LatLng cannot be changed after construction, but these fields are public and not
     * final, so assigning a new value to one replaces it for all code that reads it afterwards.
     */
    public static LatLng LATLNG_MUMBAI = new LatLng(19.0821978, 72.7410994);
    public static LatLng LATLNG_CHENNAI = new LatLng(13.0474878, 80.0689246);
    /**
     * The latitude 12.95396 is close to the route data below, but the longitude 77.4908523 lies
     * about 0.149 degrees west of their 77.64 values; one degree of longitude is roughly 108 km at
     * this latitude, so this point sits about 16 km from them.
     */
    public static LatLng LATLNG_BENGALURU = new LatLng(12.95396, 77.4908523);
    public static LatLng LATLNG_KOLKATA = new LatLng(22.6757521, 88.0495361);

    /**
     * Returns 24 points whose latitude grows at every step, from 12.94695 to 12.95818, so the path
     * heads steadily north. That rise of 0.01123 degrees is about 1.25 km, because one degree of
     * latitude spans about 111 km. On the way, longitude drifts west to 77.63912 and then back
     * east to 77.64135.
     */
    public static List<LatLng> getRoute() {
        // The list is built anew on each call and keeps insertion order, so the order of the add
        // calls is the order of the path.
        List<LatLng> latLngList = new ArrayList<>();
        // Coordinates here have five decimal places, so the smallest step is 0.00001 degrees,
        // about 1.1 m of latitude.
        latLngList.add(new LatLng(12.94695, 77.64058));
        latLngList.add(new LatLng(12.94735, 77.64076));
        latLngList.add(new LatLng(12.94760, 77.64081));
        latLngList.add(new LatLng(12.94786, 77.64078));
        latLngList.add(new LatLng(12.94809, 77.64070));
        latLngList.add(new LatLng(12.94830, 77.64058));
        latLngList.add(new LatLng(12.94860, 77.64029));
        latLngList.add(new LatLng(12.94928, 77.63952));
        latLngList.add(new LatLng(12.94946, 77.63936));
        latLngList.add(new LatLng(12.94967, 77.63923));
        latLngList.add(new LatLng(12.94984, 77.63917));
        latLngList.add(new LatLng(12.95006, 77.63912));
        latLngList.add(new LatLng(12.95036, 77.63913));
        latLngList.add(new LatLng(12.95062, 77.63922));
        latLngList.add(new LatLng(12.95170, 77.63978));
        latLngList.add(new LatLng(12.95267, 77.64038));
        latLngList.add(new LatLng(12.95418, 77.64121));
        latLngList.add(new LatLng(12.95443, 77.64125));
        latLngList.add(new LatLng(12.95560, 77.64133));
        latLngList.add(new LatLng(12.95609, 77.64135));
        latLngList.add(new LatLng(12.95698, 77.64136));
        latLngList.add(new LatLng(12.95782, 77.64131));
        latLngList.add(new LatLng(12.95797, 77.64132));
        // This last point, 12.95818/77.64135, lies 0.0003 degrees south of the first point of
        // getRouteB, about 33 m. Drawn one after the other, the two lists therefore join with only
        // a short gap.
        latLngList.add(new LatLng(12.95818, 77.64135));
        return latLngList;
    }

    /**
     * Returns 30 points. Latitude rises from 12.95848 to a peak of 12.96136 at the 15th point. The
     * path then curls through a tight turn, where longitude falls from 77.64171 to 77.64086 and
     * rises again. Finally it runs east to 77.64909 while latitude eases down to 12.95981.
     */
    public static List<LatLng> getRouteB() {
        List<LatLng> latLngList = new ArrayList<>();
        latLngList.add(new LatLng(12.95848, 77.64139));
        latLngList.add(new LatLng(12.95937, 77.64146));
        latLngList.add(new LatLng(12.95968, 77.64150));
        latLngList.add(new LatLng(12.95999, 77.64156));
        latLngList.add(new LatLng(12.96031, 77.64164));
        latLngList.add(new LatLng(12.96054, 77.64169));
        latLngList.add(new LatLng(12.96079, 77.64171));
        latLngList.add(new LatLng(12.96087, 77.64171));
        // In this turn, consecutive points are only about 0.00005 to 0.0001 degrees apart, a few
        // metres to roughly 11 m, much closer than on the straight parts.
        latLngList.add(new LatLng(12.96099, 77.64170));
        latLngList.add(new LatLng(12.96108, 77.64166));
        latLngList.add(new LatLng(12.96117, 77.64162));
        latLngList.add(new LatLng(12.96122, 77.64158));
        latLngList.add(new LatLng(12.96127, 77.64154));
        latLngList.add(new LatLng(12.96132, 77.64146));
        latLngList.add(new LatLng(12.96136, 77.64131));
        latLngList.add(new LatLng(12.96135, 77.64108));
        latLngList.add(new LatLng(12.96130, 77.64099));
        latLngList.add(new LatLng(12.96120, 77.64090));
        latLngList.add(new LatLng(12.96107, 77.64086));
        latLngList.add(new LatLng(12.96099, 77.64086));
        latLngList.add(new LatLng(12.96091, 77.64089));
        latLngList.add(new LatLng(12.96082, 77.64096));
        // From longitude 77.64132 to 77.64909 the remaining points cover about 0.00777 degrees,
        // roughly 0.84 km, in eight points. Spacing between points is therefore uneven, and equal
        // steps from point to point do not mean equal distances on the ground.
        latLngList.add(new LatLng(12.96073, 77.64132));
        latLngList.add(new LatLng(12.96066, 77.64208));
        latLngList.add(new LatLng(12.96049, 77.64337));
        latLngList.add(new LatLng(12.96031, 77.64510));
        latLngList.add(new LatLng(12.96023, 77.64577));
        latLngList.add(new LatLng(12.96014, 77.64651));
        latLngList.add(new LatLng(12.96001, 77.64775));
        latLngList.add(new LatLng(12.95981, 77.64909));
        return latLngList;
    }

    /**
     * Returns 85 points near latitude 35.6 and longitude 139.8. The path first heads north-east
     * and turns at 35.64917/139.79091. It then runs south-east and south-west to its lowest
     * latitude, 35.63140, and from there travels mostly west, ending at 35.63884/139.75788.
     */
    public static List<LatLng> getTokyoRoute() {
        List<LatLng> latLngList = new ArrayList<>();

        latLngList.add(new LatLng(35.64719, 139.79163));
        latLngList.add(new LatLng(35.64733, 139.79180));
        latLngList.add(new LatLng(35.64752, 139.79190));
        latLngList.add(new LatLng(35.64765, 139.79196));
        latLngList.add(new LatLng(35.64780, 139.79198));
        latLngList.add(new LatLng(35.64806, 139.79196));
        latLngList.add(new LatLng(35.64818, 139.79193));
        latLngList.add(new LatLng(35.64830, 139.79185));
        latLngList.add(new LatLng(35.64847, 139.79172));
        latLngList.add(new LatLng(35.64860, 139.79156));
        latLngList.add(new LatLng(35.64917, 139.79091));
        // This point lies only 0.00003 degrees south and west of the previous one, a step of about
        // 3 m. The segments on either side are about 63 m and 75 m of latitude, so this one is
        // nearly zero length.
        latLngList.add(new LatLng(35.64914, 139.79088));
        latLngList.add(new LatLng(35.64846, 139.78989));
        latLngList.add(new LatLng(35.64807, 139.78926));
        latLngList.add(new LatLng(35.64769, 139.78963));
        latLngList.add(new LatLng(35.64748, 139.78976));
        latLngList.add(new LatLng(35.64702, 139.79014));
        latLngList.add(new LatLng(35.64635, 139.79064));
        latLngList.add(new LatLng(35.64596, 139.79095));
        // The gap from the previous point is 0.00225 degrees of latitude, about 250 m. Long
        // straight runs are stored as just their two ends, with nothing in between.
        latLngList.add(new LatLng(35.64371, 139.79272));
        latLngList.add(new LatLng(35.64293, 139.79335));
        latLngList.add(new LatLng(35.64274, 139.79346));
        latLngList.add(new LatLng(35.64180, 139.79429));
        latLngList.add(new LatLng(35.64019, 139.79558));
        latLngList.add(new LatLng(35.63922, 139.79637));
        latLngList.add(new LatLng(35.63884, 139.79663));
        latLngList.add(new LatLng(35.63851, 139.79674));
        latLngList.add(new LatLng(35.63836, 139.79675));
        latLngList.add(new LatLng(35.63825, 139.79673));
        latLngList.add(new LatLng(35.63809, 139.79670));
        latLngList.add(new LatLng(35.63784, 139.79657));
        latLngList.add(new LatLng(35.63765, 139.79641));
        latLngList.add(new LatLng(35.63747, 139.79620));
        latLngList.add(new LatLng(35.63704, 139.79540));
        latLngList.add(new LatLng(35.63652, 139.79446));
        latLngList.add(new LatLng(35.63583, 139.79319));
        latLngList.add(new LatLng(35.63523, 139.79204));
        latLngList.add(new LatLng(35.63488, 139.79132));
        latLngList.add(new LatLng(35.63469, 139.79085));
        latLngList.add(new LatLng(35.63411, 139.78981));
        latLngList.add(new LatLng(35.63359, 139.78882));
        latLngList.add(new LatLng(35.63337, 139.78853));
        latLngList.add(new LatLng(35.63310, 139.78814));
        latLngList.add(new LatLng(35.63268, 139.78740));
        latLngList.add(new LatLng(35.63173, 139.78565));
        latLngList.add(new LatLng(35.63150, 139.78513));
        latLngList.add(new LatLng(35.63141, 139.78472));
        latLngList.add(new LatLng(35.63140, 139.78439));
        latLngList.add(new LatLng(35.63145, 139.78403));
        latLngList.add(new LatLng(35.63154, 139.78373));
        latLngList.add(new LatLng(35.63171, 139.78343));
        latLngList.add(new LatLng(35.63199, 139.78305));
        latLngList.add(new LatLng(35.63355, 139.78140));
        latLngList.add(new LatLng(35.63478, 139.78039));
        latLngList.add(new LatLng(35.63519, 139.77999));
        latLngList.add(new LatLng(35.63546, 139.77968));
        latLngList.add(new LatLng(35.63561, 139.77943));
        latLngList.add(new LatLng(35.63578, 139.77918));
        latLngList.add(new LatLng(35.63590, 139.77893));
        latLngList.add(new LatLng(35.63617, 139.77829));
        latLngList.add(new LatLng(35.63628, 139.77793));
        latLngList.add(new LatLng(35.63635, 139.77757));
        latLngList.add(new LatLng(35.63645, 139.77696));
        latLngList.add(new LatLng(35.63646, 139.77623));
        latLngList.add(new LatLng(35.63640, 139.77555));
        latLngList.add(new LatLng(35.63626, 139.77471));
        latLngList.add(new LatLng(35.63609, 139.77403));
        latLngList.add(new LatLng(35.63582, 139.77314));
        latLngList.add(new LatLng(35.63549, 139.77222));
        latLngList.add(new LatLng(35.63497, 139.77072));
        latLngList.add(new LatLng(35.63484, 139.77019));
        latLngList.add(new LatLng(35.63479, 139.76986));
        latLngList.add(new LatLng(35.63478, 139.76956));
        latLngList.add(new LatLng(35.63480, 139.76910));
        latLngList.add(new LatLng(35.63487, 139.76851));
        latLngList.add(new LatLng(35.63500, 139.76795));
        latLngList.add(new LatLng(35.63540, 139.76670));
        // This step and the next each span more than 0.003 degrees of longitude. At latitude 35.6
        // one degree of longitude is about 90 km, so the steps are about 0.32 km and 0.29 km.
        latLngList.add(new LatLng(35.63652, 139.76318));
        latLngList.add(new LatLng(35.63752, 139.76002));
        latLngList.add(new LatLng(35.63781, 139.75913));
        latLngList.add(new LatLng(35.63793, 139.75885));
        latLngList.add(new LatLng(35.63810, 139.75853));
        latLngList.add(new LatLng(35.63834, 139.75823));
        latLngList.add(new LatLng(35.63861, 139.75801));
        latLngList.add(new LatLng(35.63884, 139.75788));

        return latLngList;
    }

    /**
     * Returns 84 points. Their longitudes are negative because they lie west of the prime
     * meridian; dropping the sign would move the path into the eastern hemisphere. The path steps
     * north-east to 40.69455 and then trends south, ending at 40.65007, a north-south extent of
     * 0.04448 degrees or about 4.9 km.
     */
    public static List<LatLng> getNewYorkRoute() {
        List<LatLng> latLngList = new ArrayList<>();
        latLngList.add(new LatLng(40.69293, -73.90815));
        latLngList.add(new LatLng(40.69455, -73.90654));
        // From here the path turns back south-east, so the point before is the northernmost of the
        // whole list.
        latLngList.add(new LatLng(40.69375, -73.90513));
        latLngList.add(new LatLng(40.69304, -73.90387));
        latLngList.add(new LatLng(40.69242, -73.90278));
        latLngList.add(new LatLng(40.69267, -73.90255));
        latLngList.add(new LatLng(40.69283, -73.90238));
        latLngList.add(new LatLng(40.69289, -73.90224));
        latLngList.add(new LatLng(40.69343, -73.90005));
        latLngList.add(new LatLng(40.69347, -73.89990));
        latLngList.add(new LatLng(40.69386, -73.89871));
        latLngList.add(new LatLng(40.69394, -73.89831));
        latLngList.add(new LatLng(40.69411, -73.89733));
        latLngList.add(new LatLng(40.69384, -73.89691));
        latLngList.add(new LatLng(40.69319, -73.89574));
        latLngList.add(new LatLng(40.69266, -73.89479));
        latLngList.add(new LatLng(40.69185, -73.89204));
        latLngList.add(new LatLng(40.69141, -73.89059));
        latLngList.add(new LatLng(40.69107, -73.89054));
        latLngList.add(new LatLng(40.69089, -73.89052));
        // Over the next several points latitude barely changes. Longitude rises to -73.88986 and
        // falls again by a few hundred-thousandths of a degree, so these close points trace a
        // small curve rather than a straight line.
        latLngList.add(new LatLng(40.69088, -73.89026));
        latLngList.add(new LatLng(40.69084, -73.89006));
        latLngList.add(new LatLng(40.69079, -73.88998));
        latLngList.add(new LatLng(40.69073, -73.88992));
        latLngList.add(new LatLng(40.69059, -73.88986));
        latLngList.add(new LatLng(40.69051, -73.88986));
        latLngList.add(new LatLng(40.69043, -73.88989));
        latLngList.add(new LatLng(40.69026, -73.89001));
        latLngList.add(new LatLng(40.69009, -73.89015));
        latLngList.add(new LatLng(40.68997, -73.89019));
        latLngList.add(new LatLng(40.68974, -73.89038));
        latLngList.add(new LatLng(40.68849, -73.89139));
        latLngList.add(new LatLng(40.68787, -73.89188));
        latLngList.add(new LatLng(40.68692, -73.89266));
        latLngList.add(new LatLng(40.68638, -73.89312));
        latLngList.add(new LatLng(40.68557, -73.89393));
        latLngList.add(new LatLng(40.68497, -73.89454));
        latLngList.add(new LatLng(40.68441, -73.89507));
        latLngList.add(new LatLng(40.68385, -73.89554));
        latLngList.add(new LatLng(40.68335, -73.89594));
        latLngList.add(new LatLng(40.68282, -73.89630));
        latLngList.add(new LatLng(40.68239, -73.89651));
        latLngList.add(new LatLng(40.68210, -73.89659));
        latLngList.add(new LatLng(40.68177, -73.89661));
        latLngList.add(new LatLng(40.68085, -73.89668));
        latLngList.add(new LatLng(40.68062, -73.89672));
        latLngList.add(new LatLng(40.68021, -73.89682));
        latLngList.add(new LatLng(40.67958, -73.89707));
        latLngList.add(new LatLng(40.67893, -73.89741));
        latLngList.add(new LatLng(40.67860, -73.89747));
        latLngList.add(new LatLng(40.67835, -73.89752));
        latLngList.add(new LatLng(40.67821, -73.89753));
        latLngList.add(new LatLng(40.67806, -73.89759));
        latLngList.add(new LatLng(40.67795, -73.89742));
        latLngList.add(new LatLng(40.67721, -73.89722));
        latLngList.add(new LatLng(40.67597, -73.89691));
        latLngList.add(new LatLng(40.67560, -73.89683));
        // The steps widen here. The latitude goes from 40.67560 to 40.67294 to 40.66937, gaps of
        // 0.00266 and 0.00357 degrees, about 0.30 km and 0.40 km.
        latLngList.add(new LatLng(40.67294, -73.89614));
        latLngList.add(new LatLng(40.66937, -73.89522));
        latLngList.add(new LatLng(40.66630, -73.89444));
        latLngList.add(new LatLng(40.66476, -73.89406));
        latLngList.add(new LatLng(40.66322, -73.89364));
        latLngList.add(new LatLng(40.66256, -73.89348));
        latLngList.add(new LatLng(40.66234, -73.89341));
        latLngList.add(new LatLng(40.66205, -73.89326));
        latLngList.add(new LatLng(40.66167, -73.89298));
        latLngList.add(new LatLng(40.66145, -73.89278));
        latLngList.add(new LatLng(40.66088, -73.89235));
        latLngList.add(new LatLng(40.65993, -73.89164));
        latLngList.add(new LatLng(40.65909, -73.89104));
        latLngList.add(new LatLng(40.65884, -73.89085));
        latLngList.add(new LatLng(40.65869, -73.89081));
        latLngList.add(new LatLng(40.65859, -73.89075));
        latLngList.add(new LatLng(40.65839, -73.89059));
        latLngList.add(new LatLng(40.65694, -73.88948));
        latLngList.add(new LatLng(40.65546, -73.88839));
        latLngList.add(new LatLng(40.65365, -73.88703));
        latLngList.add(new LatLng(40.65279, -73.88640));
        latLngList.add(new LatLng(40.65267, -73.88636));
        latLngList.add(new LatLng(40.65232, -73.88609));
        latLngList.add(new LatLng(40.65119, -73.88522));
        latLngList.add(new LatLng(40.65073, -73.88489));
        latLngList.add(new LatLng(40.65023, -73.88451));
        latLngList.add(new LatLng(40.65007, -73.88435));

        return latLngList;
    }

    /**
     * Returns four corner points. Their latitudes span 12.9595672 to 12.9715002 and their
     * longitudes 77.6366595 to 77.6519803, a box about 1.3 km tall and 1.7 km wide. Several car
     * routes reach past these extremes: route 3 starts at latitude 12.97633, route 28 ends at
     * 12.98103, and route 14 starts at longitude 77.63459. The four points therefore do not
     * enclose every car path.
     */
    public static List<LatLng> getIndiranagarBounds() {
        List<LatLng> latLngs = new ArrayList<>();
        latLngs.add(new LatLng(12.9715002d, 77.6374856d));
        latLngs.add(new LatLng(12.9703733d, 77.6372037d));
        // This point and the next differ in latitude by only 0.0000002 degrees, about 2 cm, so
        // together they form a nearly east-west edge 0.0153208 degrees long.
        latLngs.add(new LatLng(12.9595674d, 77.6366595d));
        latLngs.add(new LatLng(12.9595672d, 77.6519803d));
        return latLngs;
    }

    /**
     * Builds 28 cars, one from each private route method, with ids 1 to 28 in the same order. The
     * car at list index i therefore has id i + 1 and carries the path from the route method with
     * that number. Every call creates new Car objects holding newly built route lists, so state
     * that a caller sets on its cars does not appear in the cars returned by another call.
     */
    public static ArrayList<CarData.Car> getIndiranagarRoutes() {
        ArrayList<CarData.Car> cars = new ArrayList<>();

        // Each id is written by hand next to its route method, so keeping the two numbers equal is
        // what ties an id back to its path. A new route needs its own line here with the next
        // number.
        cars.add(getCarForRoute(getRoute1(), 1));
        cars.add(getCarForRoute(getRoute2(), 2));
        cars.add(getCarForRoute(getRoute3(), 3));
        cars.add(getCarForRoute(getRoute4(), 4));
        cars.add(getCarForRoute(getRoute5(), 5));
        cars.add(getCarForRoute(getRoute6(), 6));
        cars.add(getCarForRoute(getRoute7(), 7));
        cars.add(getCarForRoute(getRoute8(), 8));
        cars.add(getCarForRoute(getRoute9(), 9));
        cars.add(getCarForRoute(getRoute10(), 10));
        cars.add(getCarForRoute(getRoute11(), 11));
        cars.add(getCarForRoute(getRoute12(), 12));
        cars.add(getCarForRoute(getRoute13(), 13));
        cars.add(getCarForRoute(getRoute14(), 14));
        cars.add(getCarForRoute(getRoute15(), 15));
        cars.add(getCarForRoute(getRoute16(), 16));
        cars.add(getCarForRoute(getRoute17(), 17));
        cars.add(getCarForRoute(getRoute18(), 18));
        cars.add(getCarForRoute(getRoute19(), 19));
        cars.add(getCarForRoute(getRoute20(), 20));
        cars.add(getCarForRoute(getRoute21(), 21));
        cars.add(getCarForRoute(getRoute22(), 22));
        cars.add(getCarForRoute(getRoute23(), 23));
        cars.add(getCarForRoute(getRoute24(), 24));
        cars.add(getCarForRoute(getRoute25(), 25));
        cars.add(getCarForRoute(getRoute26(), 26));
        cars.add(getCarForRoute(getRoute27(), 27));
        cars.add(getCarForRoute(getRoute28(), 28));

        return cars;
    }

    /**
     * Wraps one path in a new CarData.Car: it sets the given id, sets the current pointer to 0 and
     * attaches the route. Nothing checks the route, so an empty or null list would be passed on as
     * it is.
     */
    private static CarData.Car getCarForRoute(List<LatLng> route, int carId) {
        CarData.Car car = new CarData.Car();
        car.setCarId(carId);
        // The pointer is set to 0 whatever the route's length; for a non-empty route, that is the
        // index of its first point.
        car.setCurrentPointer(0);
        // This method passes on the same list object it received and makes no copy itself.
        // getIndiranagarRoutes always hands in a freshly built list, so no two cars from one call
        // get the same list from this method.
        car.setRoute(route);
        return car;
    }

    /**
     * 25 points: a short step east, south to latitude 12.96837, east along about 12.9685 to
     * longitude 77.6414, south again, and a final south-easterly run that ends at
     * 12.96513/77.646031.
     */
    private static ArrayList<LatLng> getRoute1() {
        ArrayList<LatLng> route = new ArrayList<>();
        // Some literals end in d and some do not. In Java a decimal literal with a fraction is a
        // double either way, so the suffix does not change the stored value.
        route.add(new LatLng(12.9710101, 77.638021d));
        route.add(new LatLng(12.97104, 77.638741d));
        route.add(new LatLng(12.97057, 77.638771d));
        // This exact point also appears in getRoute2. Many coordinates are repeated across the
        // route methods, so several cars pass through the very same positions.
        route.add(new LatLng(12.9695002, 77.6388d));
        route.add(new LatLng(12.96837, 77.63888d));
        // The four points from 12.9684202/77.639321 to 12.9685801/77.641281 also appear in
        // getRoute13 in this order and in getRoute10 in reverse order, so those cars cover this
        // stretch in opposite directions.
        route.add(new LatLng(12.9684202, 77.639321d));
        route.add(new LatLng(12.9685d, 77.640121d));
        route.add(new LatLng(12.9685301d, 77.64069d));
        route.add(new LatLng(12.9685801, 77.641281d));
        route.add(new LatLng(12.9686d, 77.6414d));
        route.add(new LatLng(12.96784d, 77.64144d));
        route.add(new LatLng(12.96696d, 77.64148d));
        route.add(new LatLng(12.9668401d, 77.641501d));
        // From 12.9665902/77.64234 through 12.9661301/77.64476, the six points match getRoute20
        // one for one, so cars 1 and 20 share this stretch.
        route.add(new LatLng(12.9665902d, 77.64234d));
        route.add(new LatLng(12.9664502d, 77.642671d));
        route.add(new LatLng(12.96639d, 77.642901d));
        route.add(new LatLng(12.9662, 77.644061d));
        route.add(new LatLng(12.96616, 77.64457d));
        route.add(new LatLng(12.9661301d, 77.64476d));
        route.add(new LatLng(12.9659901d, 77.64515d));
        route.add(new LatLng(12.9657902d, 77.64546d));
        route.add(new LatLng(12.96569, 77.64560d));
        route.add(new LatLng(12.9655201d, 77.64579d));
        route.add(new LatLng(12.96531, 77.64592d));
        route.add(new LatLng(12.96513, 77.646031d));

        return route;
    }

    /**
     * 13 points: east along about 12.9696 to longitude 77.640161, south to 12.96851, and then east
     * along about 12.9686 to 77.64632.
     */
    private static ArrayList<LatLng> getRoute2() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.9694602, 77.63812d));
        route.add(new LatLng(12.9695002, 77.6388d));
        route.add(new LatLng(12.96959, 77.6397d));
        // This point and the next share longitude 77.640161 and are 0.0000301 degrees of latitude
        // apart, about 3 m; together they form the corner before the path drops south.
        route.add(new LatLng(12.9696101, 77.640161d));
        route.add(new LatLng(12.96958, 77.640161d));
        route.add(new LatLng(12.96851d, 77.64024d));
        route.add(new LatLng(12.9685301, 77.64073d));
        // From 12.9686/77.6414 onward, five points are repeated exactly and in order in
        // getRoute27.
        route.add(new LatLng(12.9686d, 77.6414d));
        route.add(new LatLng(12.9686102, 77.64203d));
        route.add(new LatLng(12.9686d, 77.6427d));
        route.add(new LatLng(12.96865, 77.644141d));
        route.add(new LatLng(12.9687002, 77.64561d));
        route.add(new LatLng(12.96874, 77.64632d));
        return route;
    }

    /**
     * 36 points. The path goes south, then east along latitude 12.976, then south to 12.97341 with
     * a short jog north. It runs east along about 12.9739 to longitude 77.64691, south-east to
     * 12.9680201/77.652251, and south-west to its end at 12.9632801/77.650331.
     */
    private static ArrayList<LatLng> getRoute3() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.97633, 77.6379d));
        route.add(new LatLng(12.97601, 77.637921d));
        // The twelve points from 12.97601/77.63826 to 12.9739102/77.643531 are the same, in order,
        // as the second to thirteenth points of getRoute17.
        route.add(new LatLng(12.97601, 77.63826d));
        route.add(new LatLng(12.9760302, 77.638951d));
        route.add(new LatLng(12.9760702, 77.63988d));
        route.add(new LatLng(12.9760801, 77.64019d));
        route.add(new LatLng(12.97572, 77.64022d));
        route.add(new LatLng(12.9741902, 77.64028d));
        route.add(new LatLng(12.9734101, 77.64031d));
        route.add(new LatLng(12.97343, 77.641071d));
        route.add(new LatLng(12.9738401, 77.64105d));
        route.add(new LatLng(12.97385, 77.641141d));
        route.add(new LatLng(12.97389, 77.642681d));
        route.add(new LatLng(12.9739102, 77.643531d));
        route.add(new LatLng(12.97399, 77.64537d));
        // This point and the next share latitude 12.9740701 and are 0.00006 degrees of longitude
        // apart, about 6.5 m. getRoute11 contains the same pair in reverse order.
        route.add(new LatLng(12.9740701, 77.64685d));
        route.add(new LatLng(12.9740701, 77.64691d));
        route.add(new LatLng(12.9736802, 77.646931d));
        route.add(new LatLng(12.97352, 77.646921d));
        route.add(new LatLng(12.9731102, 77.64691d));
        route.add(new LatLng(12.9724201, 77.647021d));
        route.add(new LatLng(12.9719601, 77.64712d));
        route.add(new LatLng(12.9704601, 77.647411d));
        route.add(new LatLng(12.9694, 77.64763d));
        route.add(new LatLng(12.9690001, 77.647731d));
        route.add(new LatLng(12.9689001, 77.64779d));
        route.add(new LatLng(12.96887, 77.64802d));
        route.add(new LatLng(12.9687002, 77.6491d));
        route.add(new LatLng(12.96846, 77.65012d));
        route.add(new LatLng(12.9684, 77.65058d));
        route.add(new LatLng(12.96826, 77.6511d));
        route.add(new LatLng(12.9681501, 77.65156d));
        route.add(new LatLng(12.9680201, 77.652251d));
        route.add(new LatLng(12.96587, 77.65139d));
        route.add(new LatLng(12.96385, 77.65054d));
        route.add(new LatLng(12.9632801, 77.650331d));
        return route;
    }

    /**
     * 22 points. The path makes a short hook south and west from the start, then runs west to
     * longitude 77.64346 and steps north. It climbs north-west to 12.96475/77.63888 and finally
     * drops south to 12.9633502/77.638241.
     */
    private static ArrayList<LatLng> getRoute4() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.9627201, 77.64564d));
        // This point and the next appear in getRoute18 in the opposite order, so cars 4 and 18
        // travel between them in opposite directions.
        route.add(new LatLng(12.96264, 77.646021d));
        route.add(new LatLng(12.9621101, 77.64591d));
        route.add(new LatLng(12.96197, 77.64588d));
        route.add(new LatLng(12.9619902, 77.64542d));
        // This point and the next are about 0.00001 degrees apart in each axis, roughly a metre,
        // so the segment between them is almost zero length.
        route.add(new LatLng(12.9621302, 77.645441d));
        route.add(new LatLng(12.9621402, 77.64543d));
        route.add(new LatLng(12.9622901, 77.644411d));
        route.add(new LatLng(12.9623702, 77.643751d));
        route.add(new LatLng(12.96241, 77.64346d));
        route.add(new LatLng(12.9626701, 77.6435d));
        route.add(new LatLng(12.9632102, 77.64363d));
        route.add(new LatLng(12.9633701, 77.642261d));
        route.add(new LatLng(12.9633502, 77.64176d));
        route.add(new LatLng(12.9633201, 77.641561d));
        route.add(new LatLng(12.9635902, 77.64091d));
        route.add(new LatLng(12.964, 77.640131d));
        route.add(new LatLng(12.9642502, 77.639671d));
        route.add(new LatLng(12.96447, 77.63929d));
        route.add(new LatLng(12.96475, 77.63888d));
        route.add(new LatLng(12.96362, 77.63839d));
        route.add(new LatLng(12.9633502, 77.638241d));
        return route;
    }

    /**
     * 33 points. The path stair-steps south and east to 12.9704601/77.647411, then goes south to
     * 12.9671301/77.64829 and south-west to 12.96494/77.64717. After a short zigzag of small
     * steps, it makes a final run west to 12.9638901/77.645811.
     */
    private static ArrayList<LatLng> getRoute5() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.9712402, 77.643651d));
        route.add(new LatLng(12.97085, 77.643661d));
        route.add(new LatLng(12.9708801, 77.644511d));
        route.add(new LatLng(12.97089, 77.64494d));
        route.add(new LatLng(12.9703601, 77.64494d));
        route.add(new LatLng(12.9703902, 77.64574d));
        route.add(new LatLng(12.9704402, 77.64721d));
        route.add(new LatLng(12.9704601, 77.647411d));
        route.add(new LatLng(12.9701102, 77.64748d));
        route.add(new LatLng(12.96958, 77.647591d));
        route.add(new LatLng(12.9690802, 77.64771d));
        route.add(new LatLng(12.96892, 77.647771d));
        route.add(new LatLng(12.9687701, 77.647771d));
        route.add(new LatLng(12.96841, 77.647831d));
        route.add(new LatLng(12.96836, 77.64788d));
        route.add(new LatLng(12.9680201, 77.647951d));
        route.add(new LatLng(12.9675901, 77.6481d));
        route.add(new LatLng(12.9671301, 77.64829d));
        route.add(new LatLng(12.9670602, 77.648221d));
        route.add(new LatLng(12.9653001, 77.64734d));
        route.add(new LatLng(12.96494, 77.64717d));
        route.add(new LatLng(12.9649101, 77.64718d));
        // Over the next several points the path jogs east, south, east and south-west, all within
        // about 0.0012 degrees of latitude, some 130 m. The point 12.9635902/77.647321 at the end
        // of this zigzag is also in getRoute7.
        route.add(new LatLng(12.96479, 77.64744d));
        route.add(new LatLng(12.96475, 77.647551d));
        route.add(new LatLng(12.9647202, 77.64752d));
        route.add(new LatLng(12.9647, 77.647501d));
        route.add(new LatLng(12.9640301, 77.64727d));
        route.add(new LatLng(12.964, 77.64726d));
        route.add(new LatLng(12.9639602, 77.64745d));
        route.add(new LatLng(12.9635902, 77.647321d));
        route.add(new LatLng(12.9636001, 77.64725d));
        route.add(new LatLng(12.9636802, 77.64669d));
        route.add(new LatLng(12.9638901, 77.645811d));

        return route;
    }

    /**
     * Only 8 points, the fewest of the 28 car routes. The path goes west, then steps north by
     * 0.0005702 degrees, about 63 m, then runs west along latitude 12.9739 to 77.642351.
     */
    private static ArrayList<LatLng> getRoute6() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.97347d, 77.64583d));
        route.add(new LatLng(12.9734501d, 77.645441d));
        // This point and the next share latitude 12.97339 and are 0.000019 degrees of longitude
        // apart, about 2 m; they mark the corner before the turn north.
        route.add(new LatLng(12.97339, 77.64485d));
        route.add(new LatLng(12.97339, 77.644831d));
        route.add(new LatLng(12.9739602d, 77.64481d));
        route.add(new LatLng(12.9739102d, 77.643531d));
        route.add(new LatLng(12.97389, 77.642681d));
        route.add(new LatLng(12.9738801d, 77.642351d));

        return route;
    }

    /**
     * 15 points: north-east from 12.9617602/77.646531 to 12.9635902/77.647321, then north-west to
     * 12.9646801/77.643981.
     */
    private static ArrayList<LatLng> getRoute7() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.9617602, 77.646531d));
        route.add(new LatLng(12.96193, 77.64664d));
        route.add(new LatLng(12.9620402, 77.646751d));
        route.add(new LatLng(12.9624202, 77.64691d));
        route.add(new LatLng(12.9627502, 77.64703d));
        route.add(new LatLng(12.9631301, 77.64713d));
        route.add(new LatLng(12.9632701, 77.647201d));
        route.add(new LatLng(12.9634002, 77.647281d));
        route.add(new LatLng(12.9635902, 77.647321d));
        route.add(new LatLng(12.9636802, 77.64669d));
        route.add(new LatLng(12.96395, 77.645581d));
        route.add(new LatLng(12.9639801, 77.64552d));
        route.add(new LatLng(12.96414, 77.64484d));
        // The point 12.9643601/77.643921 is also in getRoute12 and getRoute16, one of the
        // junctions where several paths meet.
        route.add(new LatLng(12.9643601, 77.643921d));
        route.add(new LatLng(12.9646801, 77.643981d));

        return route;
    }

    /**
     * 24 points heading mostly north. The path rises to 12.9660401, moves east to 77.641461 and
     * goes north along that longitude to 12.96858. It then moves east to 77.6435 and north again
     * to 12.9714302/77.64322.
     */
    private static ArrayList<LatLng> getRoute8() {
        ArrayList<LatLng> route = new ArrayList<>();
        // The literal 77.64d has the same value as 77.64000; it simply leaves out the trailing
        // zeros.
        route.add(new LatLng(12.96527, 77.64d));
        route.add(new LatLng(12.9656701, 77.64011d));
        route.add(new LatLng(12.9657701, 77.64015d));
        route.add(new LatLng(12.96578, 77.64018d));
        route.add(new LatLng(12.9658402, 77.640201d));
        route.add(new LatLng(12.9660401, 77.640261d));
        route.add(new LatLng(12.9659501, 77.64054d));
        route.add(new LatLng(12.9658402, 77.640931d));
        route.add(new LatLng(12.9658101, 77.64113d));
        route.add(new LatLng(12.96582, 77.641461d));
        route.add(new LatLng(12.96644, 77.64143d));
        route.add(new LatLng(12.9671, 77.6414d));
        route.add(new LatLng(12.9685801, 77.641281d));
        route.add(new LatLng(12.9686, 77.6414d));
        route.add(new LatLng(12.9686102, 77.64203d));
        route.add(new LatLng(12.9686, 77.6427d));
        route.add(new LatLng(12.96864, 77.6435d));
        route.add(new LatLng(12.96907, 77.6435d));
        route.add(new LatLng(12.96972, 77.64346d));
        // These three points appear in reverse order at the end of getRoute22.
        route.add(new LatLng(12.9703201, 77.643431d));
        route.add(new LatLng(12.9703201, 77.643291d));
        route.add(new LatLng(12.97047, 77.64328d));
        route.add(new LatLng(12.9708202, 77.643251d));
        route.add(new LatLng(12.9714302, 77.64322d));

        return route;
    }

    /**
     * 13 points: north to 12.97258, east to 77.641111, north to 12.9738401, east along about
     * 12.9739 to 77.64528, and a short north-easterly end at 12.9745/77.645491.
     */
    private static ArrayList<LatLng> getRoute9() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.97118, 77.639171d));
        route.add(new LatLng(12.97258, 77.63911d));
        route.add(new LatLng(12.9726002, 77.63991d));
        route.add(new LatLng(12.9726402, 77.641111d));
        // The point 12.9738401/77.64105 is also in getRoute3, getRoute17, getRoute23 and
        // getRoute24.
        route.add(new LatLng(12.9738401, 77.64105d));
        route.add(new LatLng(12.9738602, 77.641771d));
        route.add(new LatLng(12.97389, 77.643081d));
        route.add(new LatLng(12.97394, 77.644231d));
        route.add(new LatLng(12.97399, 77.64528d));
        route.add(new LatLng(12.9744302, 77.645141d));
        route.add(new LatLng(12.97446, 77.64519d));
        route.add(new LatLng(12.9744802, 77.645271d));
        route.add(new LatLng(12.9745, 77.645491d));

        return route;
    }

    /**
     * 36 points travelling broadly south-west. From 12.9765402/77.65004 the path drops to the
     * 12.974 line, detours north to 12.97503 and back, and runs west along about 12.9739 to
     * 77.641141. It then goes south along about 77.6414 to 12.9686, west to 77.63848, and south to
     * 12.9665902/77.63835.
     */
    private static ArrayList<LatLng> getRoute10() {
        ArrayList<LatLng> route = new ArrayList<>();

        route.add(new LatLng(12.9765402, 77.65004d));
        route.add(new LatLng(12.97428, 77.649431d));
        route.add(new LatLng(12.9743001, 77.649381d));
        route.add(new LatLng(12.9745, 77.648851d));
        route.add(new LatLng(12.97455, 77.648721d));
        route.add(new LatLng(12.9745401, 77.648671d));
        route.add(new LatLng(12.97441, 77.64857d));
        route.add(new LatLng(12.97437, 77.6483d));
        route.add(new LatLng(12.9743501, 77.64766d));
        // From 12.9743501/77.64761, four points (a detour north to 12.97503 and back down) are
        // identical to a run in getRoute11.
        route.add(new LatLng(12.9743501, 77.64761d));
        route.add(new LatLng(12.97503, 77.647561d));
        route.add(new LatLng(12.9749902, 77.64686d));
        route.add(new LatLng(12.9740701, 77.64691d));
        route.add(new LatLng(12.97403, 77.645941d));
        route.add(new LatLng(12.97399, 77.64528d));
        route.add(new LatLng(12.97394, 77.644231d));
        // The seven points from 12.97389/77.643081 to 12.9688502/77.6414 are the same, in order,
        // as a run in getRoute12.
        route.add(new LatLng(12.97389, 77.643081d));
        route.add(new LatLng(12.9738602, 77.641771d));
        route.add(new LatLng(12.97385, 77.641141d));
        route.add(new LatLng(12.9734501, 77.64116d));
        route.add(new LatLng(12.9720001, 77.641241d));
        route.add(new LatLng(12.9701801, 77.6413d));
        route.add(new LatLng(12.9688502, 77.6414d));
        route.add(new LatLng(12.9686d, 77.6414d));
        route.add(new LatLng(12.9685801, 77.641281d));
        route.add(new LatLng(12.9685301, 77.64069d));
        route.add(new LatLng(12.9685d, 77.640121d));
        route.add(new LatLng(12.9684202, 77.639321d));
        route.add(new LatLng(12.96836, 77.63848d));
        route.add(new LatLng(12.9679701, 77.63852d));
        route.add(new LatLng(12.96765, 77.638591d));
        route.add(new LatLng(12.96752, 77.638591d));
        route.add(new LatLng(12.9674001, 77.638561d));
        route.add(new LatLng(12.9671301, 77.638461d));
        route.add(new LatLng(12.9667501, 77.638381d));
        route.add(new LatLng(12.9665902, 77.63835d));

        return route;
    }

    /**
     * 26 points. The path heads north-west, then north along about 77.6495 to 12.97418. It follows
     * the same detour north as getRoute10, runs west along 12.974 to 77.643081, and ends with a
     * jog south and west to 12.9731102/77.64266.
     */
    private static ArrayList<LatLng> getRoute11() {
        ArrayList<LatLng> route = new ArrayList<>();

        // The first three points are the second to fourth points of getRoute15 in reverse order.
        route.add(new LatLng(12.9726502, 77.65013d));
        route.add(new LatLng(12.9727101, 77.649831d));
        route.add(new LatLng(12.97278, 77.649441d));
        route.add(new LatLng(12.97315, 77.6495d));
        route.add(new LatLng(12.9736901, 77.649561d));
        route.add(new LatLng(12.97376, 77.649571d));
        route.add(new LatLng(12.97418, 77.64969d));
        route.add(new LatLng(12.97428, 77.649431d));
        route.add(new LatLng(12.9745401, 77.648761d));
        route.add(new LatLng(12.97455, 77.64869d));
        route.add(new LatLng(12.9745202, 77.64864d));
        route.add(new LatLng(12.97442, 77.648591d));
        route.add(new LatLng(12.9744001, 77.648541d));
        route.add(new LatLng(12.9743802, 77.648451d));
        route.add(new LatLng(12.9743501, 77.647991d));
        route.add(new LatLng(12.9743501, 77.64761d));
        route.add(new LatLng(12.97503, 77.647561d));
        route.add(new LatLng(12.9749902, 77.64686d));
        route.add(new LatLng(12.9740701, 77.64691d));
        route.add(new LatLng(12.9740701, 77.64685d));
        route.add(new LatLng(12.97399, 77.64537d));
        route.add(new LatLng(12.9739102, 77.643531d));
        route.add(new LatLng(12.97389, 77.643081d));
        route.add(new LatLng(12.97334, 77.643121d));
        route.add(new LatLng(12.9733201, 77.64265d));
        route.add(new LatLng(12.9731102, 77.64266d));

        return route;
    }

    /**
     * 25 points. The path goes west, south to the 12.9739 line, west to 77.641141, and south along
     * about 77.6414 to 12.9668401. It then goes south-east to 12.9662/77.644061, south to
     * 12.9643601, and takes a last step east.
     */
    private static ArrayList<LatLng> getRoute12() {
        ArrayList<LatLng> route = new ArrayList<>();

        // The next four points, 12.9750501/77.6435 through 12.97389/77.643081, also follow the
        // first point of getRoute22, whose first point differs from this one only in longitude.
        route.add(new LatLng(12.9750501, 77.644641d));
        route.add(new LatLng(12.9750501, 77.6435d));
        route.add(new LatLng(12.9744501, 77.64351d));
        route.add(new LatLng(12.9739102, 77.643531d));
        route.add(new LatLng(12.97389, 77.643081d));
        route.add(new LatLng(12.9738602, 77.641771d));
        route.add(new LatLng(12.97385, 77.641141d));
        route.add(new LatLng(12.9734501, 77.64116d));
        route.add(new LatLng(12.9720001, 77.641241d));
        route.add(new LatLng(12.9701801, 77.6413d));
        route.add(new LatLng(12.9688502, 77.6414d));
        route.add(new LatLng(12.96784, 77.64144d));
        route.add(new LatLng(12.96696, 77.64148d));
        route.add(new LatLng(12.9668401, 77.641501d));
        route.add(new LatLng(12.9665902, 77.64234d));
        route.add(new LatLng(12.9664502, 77.642671d));
        route.add(new LatLng(12.96639, 77.642901d));
        route.add(new LatLng(12.9662, 77.644061d));
        // This is a step of about 14 m, mostly east, at the corner where the path turns south.
        route.add(new LatLng(12.9661901, 77.644191d));
        route.add(new LatLng(12.9659501, 77.64413d));
        route.add(new LatLng(12.96569, 77.644111d));
        route.add(new LatLng(12.9654702, 77.644101d));
        route.add(new LatLng(12.96513, 77.644061d));
        route.add(new LatLng(12.9643601, 77.643921d));
        route.add(new LatLng(12.96413, 77.64489d));

        return route;
    }

    /**
     * 28 points. The path zigzags north-east from 12.9658501/77.636621 and goes north to
     * 12.9683001/77.637351. It then runs east along about 12.9685 to 77.6477, takes a small kink,
     * and heads north-east to end at 12.9699702/77.64972.
     */
    private static ArrayList<LatLng> getRoute13() {
        ArrayList<LatLng> route = new ArrayList<>();

        // This point and the next are 0.00004 degrees apart in each axis, about 4 m.
        route.add(new LatLng(12.9658501, 77.636621d));
        route.add(new LatLng(12.9658902, 77.636581d));
        route.add(new LatLng(12.96615, 77.63691d));
        route.add(new LatLng(12.9665201, 77.63664d));
        route.add(new LatLng(12.96686, 77.63706d));
        route.add(new LatLng(12.9669702, 77.637121d));
        route.add(new LatLng(12.96808, 77.63724d));
        route.add(new LatLng(12.9682501, 77.637291d));
        route.add(new LatLng(12.9683001, 77.637351d));
        route.add(new LatLng(12.96836, 77.63848d));
        route.add(new LatLng(12.9684202, 77.639321d));
        route.add(new LatLng(12.9685d, 77.640121d));
        route.add(new LatLng(12.9685301d, 77.64069d));
        route.add(new LatLng(12.9685801, 77.641281d));
        route.add(new LatLng(12.9686102, 77.64203d));
        route.add(new LatLng(12.9686d, 77.6427d));
        route.add(new LatLng(12.96864, 77.6435d));
        route.add(new LatLng(12.9686701, 77.64484d));
        route.add(new LatLng(12.9687002, 77.64561d));
        route.add(new LatLng(12.9688402, 77.6477d));
        // This point and the next three lie within about 9 m north-south and 24 m east-west,
        // tracing a tight corner. The first two of them also appear in getRoute27.
        route.add(new LatLng(12.9688402, 77.647771d));
        route.add(new LatLng(12.96892, 77.647771d));
        route.add(new LatLng(12.9688902, 77.647821d));
        route.add(new LatLng(12.96887, 77.647991d));
        route.add(new LatLng(12.9687502, 77.64875d));
        route.add(new LatLng(12.9692301, 77.648811d));
        route.add(new LatLng(12.9699401, 77.64891d));
        route.add(new LatLng(12.9699702, 77.64972d));

        return route;
    }

    /**
     * 36 points. The path goes south with small jogs from 12.9742101/77.63459 to 12.97297, east to
     * 77.6359, and south to 12.96934. It moves east to 77.640161, south to 12.96851, east to
     * 77.6414, and south along about 77.6416 to 12.96264. It ends by going east and then
     * north-east to 12.9631801/77.644291.
     */
    private static ArrayList<LatLng> getRoute14() {
        ArrayList<LatLng> route = new ArrayList<>();

        route.add(new LatLng(12.9742101, 77.63459d));
        route.add(new LatLng(12.9739301, 77.63459d));
        route.add(new LatLng(12.97371, 77.6346d));
        route.add(new LatLng(12.9733601, 77.634651d));
        route.add(new LatLng(12.97328, 77.634701d));
        route.add(new LatLng(12.97324, 77.634801d));
        route.add(new LatLng(12.9729702, 77.63473d));
        route.add(new LatLng(12.973, 77.634891d));
        route.add(new LatLng(12.9730301, 77.635191d));
        route.add(new LatLng(12.9731202, 77.6359d));
        route.add(new LatLng(12.9727101, 77.63594d));
        route.add(new LatLng(12.9720001, 77.63599d));
        route.add(new LatLng(12.9716701, 77.63597d));
        route.add(new LatLng(12.9715d, 77.63598d));
        route.add(new LatLng(12.9704402, 77.63597d));
        route.add(new LatLng(12.9698501d, 77.635951d));
        route.add(new LatLng(12.96934, 77.63598d));
        route.add(new LatLng(12.9694301, 77.637621d));
        route.add(new LatLng(12.9694701, 77.63843d));
        route.add(new LatLng(12.9695502, 77.639271d));
        route.add(new LatLng(12.9696101, 77.640161d));
        // This point and the next two lie within 0.00004 degrees (about 4 m) of one another and
        // form a sharp corner that turns the path east.
        route.add(new LatLng(12.96855d, 77.64024d));
        route.add(new LatLng(12.96851d, 77.64024d));
        route.add(new LatLng(12.96851d, 77.64028d));
        route.add(new LatLng(12.9685301d, 77.64069d));
        route.add(new LatLng(12.9685801, 77.641281d));
        route.add(new LatLng(12.9686d, 77.6414d));
        route.add(new LatLng(12.96784, 77.64144d));
        route.add(new LatLng(12.96696, 77.64148d));
        route.add(new LatLng(12.9637802d, 77.641641d));
        route.add(new LatLng(12.9633201, 77.64166d));
        route.add(new LatLng(12.96264, 77.641691d));
        route.add(new LatLng(12.96254, 77.64243d));
        route.add(new LatLng(12.9623702, 77.643751d));
        route.add(new LatLng(12.96231, 77.64408d));
        // The last step goes back north by 0.0008701 degrees, about 97 m.
        route.add(new LatLng(12.9631801, 77.644291d));

        return route;
    }

    /**
     * 38 points. The path goes south-east to 77.65061, south to 12.9714401, back west to
     * 77.647411, and west to 77.64551. It then goes south to about 12.9677, west along about
     * 12.9675 to 77.64144, and makes a final run west to 12.9670701/77.639591.
     */
    private static ArrayList<LatLng> getRoute15() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.9728802, 77.64905d));
        route.add(new LatLng(12.97278, 77.649441d));
        route.add(new LatLng(12.9727101, 77.649831d));
        route.add(new LatLng(12.9726502, 77.65013d));
        route.add(new LatLng(12.9726002, 77.65016d));
        route.add(new LatLng(12.97239, 77.650141d));
        route.add(new LatLng(12.9724102, 77.650331d));
        route.add(new LatLng(12.9724602, 77.65061d));
        route.add(new LatLng(12.9721401, 77.65067d));
        route.add(new LatLng(12.9715401, 77.650771d));
        route.add(new LatLng(12.9714401, 77.650781d));
        route.add(new LatLng(12.9714202, 77.650561d));
        route.add(new LatLng(12.97127, 77.649621d));
        route.add(new LatLng(12.97123, 77.649391d));
        route.add(new LatLng(12.97112, 77.648681d));
        route.add(new LatLng(12.97103, 77.64838d));
        route.add(new LatLng(12.97098, 77.647911d));
        route.add(new LatLng(12.97095, 77.64731d));
        route.add(new LatLng(12.9704601, 77.647411d));
        route.add(new LatLng(12.97042, 77.64685d));
        route.add(new LatLng(12.97038, 77.64551d));
        route.add(new LatLng(12.9691302, 77.645581d));
        route.add(new LatLng(12.9687002, 77.64561d));
        route.add(new LatLng(12.96794, 77.64564d));
        route.add(new LatLng(12.9677202, 77.64564d));
        route.add(new LatLng(12.9676302d, 77.64557d));
        route.add(new LatLng(12.9676001, 77.645441d));
        route.add(new LatLng(12.9675802, 77.64448d));
        route.add(new LatLng(12.9674902d, 77.64275d));
        route.add(new LatLng(12.9675001, 77.64206d));
        route.add(new LatLng(12.9674902, 77.64144d));
        route.add(new LatLng(12.96696, 77.64148d));
        route.add(new LatLng(12.9668401, 77.641501d));
        // The points from 12.96685/77.641421 through 12.96723/77.640131 are the three that
        // getRoute21 covers in the opposite direction.
        route.add(new LatLng(12.96685, 77.641421d));
        route.add(new LatLng(12.9670801, 77.64059d));
        route.add(new LatLng(12.96723, 77.640131d));
        route.add(new LatLng(12.9671201, 77.639851d));
        route.add(new LatLng(12.9670701, 77.639591d));
        return route;
    }

    /**
     * 29 points. The path goes north-west to 12.96362/77.63839, then south to 12.96105/77.6387,
     * and east to 12.96047/77.64337. It runs north along about 77.6436 to 12.9643601 and ends with
     * a zigzag east to 12.9647701/77.6456.
     */
    private static ArrayList<LatLng> getRoute16() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.9631301d, 77.63907d));
        route.add(new LatLng(12.9633102, 77.638771d));
        route.add(new LatLng(12.96362, 77.63839d));
        route.add(new LatLng(12.9631702d, 77.63814d));
        route.add(new LatLng(12.9626502d, 77.63782d));
        route.add(new LatLng(12.96236, 77.637611d));
        route.add(new LatLng(12.9616702, 77.638191d));
        route.add(new LatLng(12.96119, 77.638641d));
        route.add(new LatLng(12.96109, 77.638691d));
        // The eight points from 12.96105/77.6387 to 12.96047/77.64337 are identical, in order, to
        // a run in getRoute18.
        route.add(new LatLng(12.96105, 77.6387d));
        route.add(new LatLng(12.9610301, 77.63898d));
        route.add(new LatLng(12.9608901, 77.63956d));
        route.add(new LatLng(12.9608301d, 77.64009d));
        route.add(new LatLng(12.96076, 77.64073d));
        route.add(new LatLng(12.9606901, 77.641831d));
        route.add(new LatLng(12.9605501, 77.642941d));
        route.add(new LatLng(12.96047, 77.64337d));
        route.add(new LatLng(12.96062, 77.643381d));
        route.add(new LatLng(12.96127, 77.64341d));
        route.add(new LatLng(12.96146, 77.643441d));
        route.add(new LatLng(12.96241, 77.64346d));
        route.add(new LatLng(12.96291, 77.64355d));
        route.add(new LatLng(12.96352, 77.643711d));
        route.add(new LatLng(12.9639301, 77.64381d));
        route.add(new LatLng(12.9643601, 77.643921d));
        route.add(new LatLng(12.96414, 77.64484d));
        route.add(new LatLng(12.96465, 77.64498d));
        route.add(new LatLng(12.9649502, 77.64502d));
        route.add(new LatLng(12.9647701, 77.6456d));
        return route;
    }

    /**
     * 17 points. The path takes one step east onto the run it shares with getRoute3. After
     * 12.9739102/77.643531 it goes east to 77.64481, south along about 77.6449 to 12.9716301, and
     * takes a last step west.
     */
    private static ArrayList<LatLng> getRoute17() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.97577, 77.63826d));
        route.add(new LatLng(12.97601, 77.63826d));
        route.add(new LatLng(12.9760302, 77.638951d));
        route.add(new LatLng(12.9760702, 77.63988d));
        route.add(new LatLng(12.9760801, 77.64019d));
        route.add(new LatLng(12.97572, 77.64022d));
        route.add(new LatLng(12.9741902, 77.64028d));
        route.add(new LatLng(12.9734101, 77.64031d));
        route.add(new LatLng(12.97343, 77.641071d));
        route.add(new LatLng(12.9738401, 77.64105d));
        route.add(new LatLng(12.97385, 77.641141d));
        route.add(new LatLng(12.97389, 77.642681d));
        route.add(new LatLng(12.9739102, 77.643531d));
        // This point and the next two appear in the same order in getRoute24.
        route.add(new LatLng(12.9739602, 77.64481d));
        route.add(new LatLng(12.9726902, 77.644861d));
        route.add(new LatLng(12.9716301, 77.64494d));
        route.add(new LatLng(12.9716201d, 77.644591d));
        return route;
    }

    /**
     * 20 points. The path goes west along 12.9588601, north to 12.96105/77.6387, and along the
     * eastward run shared with getRoute16. It continues east to 12.9602/77.645591 and then north
     * to 12.9627101/77.645711.
     */
    private static ArrayList<LatLng> getRoute18() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.9587301, 77.639411d));
        // This point and the next share latitude 12.9588601 and are 0.00009 degrees of longitude
        // apart, about 10 m.
        route.add(new LatLng(12.9588601d, 77.63845d));
        route.add(new LatLng(12.9588601d, 77.63836d));
        route.add(new LatLng(12.9602301, 77.63854d));
        route.add(new LatLng(12.96076, 77.638601d));
        route.add(new LatLng(12.96095, 77.638691d));
        route.add(new LatLng(12.96105, 77.6387d));
        route.add(new LatLng(12.9610301, 77.63898d));
        route.add(new LatLng(12.9608901, 77.63956d));
        route.add(new LatLng(12.9608301d, 77.64009d));
        route.add(new LatLng(12.96076, 77.64073d));
        route.add(new LatLng(12.9606901, 77.641831d));
        route.add(new LatLng(12.9605501, 77.642941d));
        route.add(new LatLng(12.96047, 77.64337d));
        route.add(new LatLng(12.96034, 77.644551d));
        route.add(new LatLng(12.9602d, 77.645591d));
        route.add(new LatLng(12.96133, 77.645801d));
        route.add(new LatLng(12.9621101, 77.64591d));
        route.add(new LatLng(12.96264, 77.646021d));
        route.add(new LatLng(12.9627101, 77.645711d));
        return route;
    }

    /**
     * 44 points. The path moves north and then south-east to 12.96746/77.64019 and west to
     * 12.96723/77.640131. It goes south-east to the 77.6415 line and on south-east to
     * 12.95982/77.649071. It then turns back north-west, goes south-west to 12.9577202, and ends
     * north-west at 12.95809/77.64386.
     */
    private static ArrayList<LatLng> getRoute19() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.9674501, 77.6393d));
        route.add(new LatLng(12.96775, 77.63942d));
        route.add(new LatLng(12.96766, 77.63961d));
        route.add(new LatLng(12.9675302, 77.63987d));
        route.add(new LatLng(12.9674802d, 77.640071d));
        route.add(new LatLng(12.96746, 77.64019d));
        route.add(new LatLng(12.96738d, 77.640161d));
        route.add(new LatLng(12.96723, 77.640131d));
        route.add(new LatLng(12.9672002, 77.64018d));
        route.add(new LatLng(12.9669702d, 77.64099d));
        route.add(new LatLng(12.9668401, 77.641501d));
        route.add(new LatLng(12.96606, 77.64152d));
        route.add(new LatLng(12.9634002, 77.64166d));
        route.add(new LatLng(12.9625d, 77.6417d));
        route.add(new LatLng(12.96245d, 77.64175d));
        route.add(new LatLng(12.96194d, 77.64179d));
        route.add(new LatLng(12.9617801d, 77.641821d));
        route.add(new LatLng(12.9616d, 77.64193d));
        route.add(new LatLng(12.9615202, 77.642011d));
        route.add(new LatLng(12.9614401, 77.64215d));
        route.add(new LatLng(12.96118, 77.64309d));
        route.add(new LatLng(12.96113, 77.64318d));
        route.add(new LatLng(12.96104, 77.643291d));
        route.add(new LatLng(12.9608801, 77.6434d));
        // The point 12.96047/77.64337 ends the run shared by getRoute16 and getRoute18; this path
        // reaches it from the north-east.
        route.add(new LatLng(12.96047, 77.64337d));
        route.add(new LatLng(12.9602701, 77.645041d));
        route.add(new LatLng(12.96011, 77.646351d));
        route.add(new LatLng(12.9599901, 77.64743d));
        route.add(new LatLng(12.9599302, 77.64802d));
        // Here the path reaches its most easterly point and turns back. The next point is 0.00009
        // degrees south, about 10 m, and the points after it run back west to 77.645991, about
        // 0.0031 degrees or 330 m.
        route.add(new LatLng(12.95982d, 77.649071d));
        route.add(new LatLng(12.95973, 77.64906d));
        route.add(new LatLng(12.95982, 77.64837d));
        route.add(new LatLng(12.9599302, 77.647381d));
        route.add(new LatLng(12.9600702, 77.645991d));
        route.add(new LatLng(12.9598001, 77.645901d));
        route.add(new LatLng(12.95959, 77.64579d));
        route.add(new LatLng(12.95889d, 77.645501d));
        route.add(new LatLng(12.9583802, 77.64524d));
        route.add(new LatLng(12.9580502, 77.6451d));
        route.add(new LatLng(12.9577202, 77.64493d));
        route.add(new LatLng(12.9576901, 77.644911d));
        route.add(new LatLng(12.9577901, 77.64472d));
        route.add(new LatLng(12.9578602, 77.644561d));
        route.add(new LatLng(12.95809, 77.64386d));

        return route;
    }

    /**
     * 22 points. The path goes north to 12.9703201, west along about 12.9702 to 77.6413, and south
     * along about 77.6414 to 12.9668401. It then runs south-east to 12.9651402/77.646021, largely
     * through the same points as getRoute1.
     */
    private static ArrayList<LatLng> getRoute20() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.96982, 77.64345d));
        route.add(new LatLng(12.9703201, 77.643431d));
        route.add(new LatLng(12.9703101, 77.64306d));
        route.add(new LatLng(12.97029, 77.642401d));
        route.add(new LatLng(12.9702601, 77.6422d));
        route.add(new LatLng(12.9702201, 77.64198d));
        route.add(new LatLng(12.9701801, 77.6413d));
        route.add(new LatLng(12.9688502, 77.6414d));
        route.add(new LatLng(12.96784, 77.64144d));
        route.add(new LatLng(12.96696, 77.64148d));
        route.add(new LatLng(12.9668401, 77.641501d));
        route.add(new LatLng(12.9665902, 77.64234d));
        route.add(new LatLng(12.9664502, 77.642671d));
        route.add(new LatLng(12.96639, 77.642901d));
        route.add(new LatLng(12.9662, 77.644061d));
        route.add(new LatLng(12.96616, 77.64457d));
        route.add(new LatLng(12.9661301, 77.64476d));
        // At this point the two paths differ: this path adds 12.9660901/77.64488, which getRoute1
        // skips, and leaves out route 1's 12.96569/77.64560.
        route.add(new LatLng(12.9660901, 77.64488d));
        route.add(new LatLng(12.9659901, 77.64515d));
        route.add(new LatLng(12.9657902, 77.64546d));
        route.add(new LatLng(12.9655201, 77.64579d));
        route.add(new LatLng(12.9651402, 77.646021d));
        return route;
    }

    /**
     * 16 points heading broadly north. The path goes east to 77.640131 and south-east to
     * 12.96685/77.641421. It then runs north along about 77.641 to 12.9761/77.64094, west along
     * 12.976 to 77.63858, and takes a last step south.
     */
    private static ArrayList<LatLng> getRoute21() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.96714d, 77.63919d));
        route.add(new LatLng(12.9670701, 77.63956d));
        route.add(new LatLng(12.9670801, 77.639721d));
        route.add(new LatLng(12.96723, 77.640131d));
        route.add(new LatLng(12.9670801d, 77.64059d));
        route.add(new LatLng(12.96685, 77.641421d));
        route.add(new LatLng(12.9685801, 77.641281d));
        // The point 12.9694301/77.641241 appears here but not in getRoute28, which otherwise
        // follows the same points from 12.96685/77.641421 to 12.9761/77.64094.
        route.add(new LatLng(12.9694301, 77.641241d));
        route.add(new LatLng(12.9702701, 77.641191d));
        route.add(new LatLng(12.97343, 77.641071d));
        route.add(new LatLng(12.9761d, 77.64094d));
        route.add(new LatLng(12.9760901d, 77.640341d));
        route.add(new LatLng(12.97605d, 77.63946d));
        route.add(new LatLng(12.9760302d, 77.638951d));
        route.add(new LatLng(12.9760302, 77.63858d));
        route.add(new LatLng(12.9750402d, 77.638641d));
        return route;
    }

    /**
     * 12 points. The path goes west, south to the 12.9739 line, and south along about 77.6432 to
     * 12.9703201. It then moves east to 77.64407 and takes a last step south to 12.97014.
     */
    private static ArrayList<LatLng> getRoute22() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.9750501, 77.644011d));
        route.add(new LatLng(12.9750501, 77.6435d));
        route.add(new LatLng(12.9744501, 77.64351d));
        route.add(new LatLng(12.9739102, 77.643531d));
        route.add(new LatLng(12.97389, 77.643081d));
        route.add(new LatLng(12.9726101d, 77.64319d));
        route.add(new LatLng(12.9716d, 77.643211d));
        route.add(new LatLng(12.97047d, 77.64328d));
        route.add(new LatLng(12.9703201, 77.643291d));
        route.add(new LatLng(12.9703201, 77.643431d));
        route.add(new LatLng(12.97034, 77.64407d));
        route.add(new LatLng(12.97014, 77.64408d));
        return route;
    }

    /**
     * 23 points. The path goes west along 12.9757 to 77.64346, south to 12.9739102, west to
     * 77.64105, and north to 12.9761. It then runs west along 12.976 to 77.63898, south to about
     * 12.9745, and finishes west and north at 12.9745702/77.63778.
     */
    private static ArrayList<LatLng> getRoute23() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.97577, 77.64529d));
        route.add(new LatLng(12.9757601d, 77.644861d));
        route.add(new LatLng(12.9757101d, 77.64346d));
        route.add(new LatLng(12.9750501d, 77.6435d));
        route.add(new LatLng(12.9739102d, 77.643531d));
        route.add(new LatLng(12.97389, 77.642681d));
        route.add(new LatLng(12.97385d, 77.641141d));
        route.add(new LatLng(12.9738401d, 77.64105d));
        // From 12.9738401 this is a jump of 0.0022599 degrees north, about 250 m, with no points
        // in between.
        route.add(new LatLng(12.9761d, 77.64094d));
        route.add(new LatLng(12.9760901d, 77.640341d));
        route.add(new LatLng(12.9760702d, 77.63988d));
        route.add(new LatLng(12.97605d, 77.63946d));
        route.add(new LatLng(12.9760302d, 77.63898d));
        route.add(new LatLng(12.9751401d, 77.639011d));
        route.add(new LatLng(12.9745202d, 77.639041d));
        route.add(new LatLng(12.9745d, 77.6389d));
        route.add(new LatLng(12.9744802d, 77.638591d));
        route.add(new LatLng(12.97446d, 77.63826d));
        route.add(new LatLng(12.9744001d, 77.63799d));
        route.add(new LatLng(12.9743501d, 77.637891d));
        route.add(new LatLng(12.9744501d, 77.637841d));
        route.add(new LatLng(12.97456d, 77.63778d));
        route.add(new LatLng(12.9745702d, 77.63778d));
        return route;
    }

    /**
     * 19 points. The path heads east to 77.638471, steps south to 12.97334, and goes east to
     * 77.641071. It follows the shared run along 12.9739 to 77.64481, goes south to 12.97089, east
     * to 77.64636, and takes a last step north.
     */
    private static ArrayList<LatLng> getRoute24() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.9738d, 77.637831d));
        route.add(new LatLng(12.9736802d, 77.63787d));
        route.add(new LatLng(12.9737202d, 77.63812d));
        // This point and the next share latitude 12.97375 and differ by only 0.00001 degrees of
        // longitude, about 1 m, so the segment between them is almost zero length.
        route.add(new LatLng(12.97375d, 77.638461d));
        route.add(new LatLng(12.97375d, 77.638471d));
        route.add(new LatLng(12.97334d, 77.638501d));
        route.add(new LatLng(12.97338d, 77.639411d));
        route.add(new LatLng(12.97343d, 77.641071d));
        route.add(new LatLng(12.9738401d, 77.64105d));
        route.add(new LatLng(12.97385d, 77.641141d));
        route.add(new LatLng(12.97389d, 77.642681d));
        route.add(new LatLng(12.9739102d, 77.643531d));
        route.add(new LatLng(12.9739602d, 77.64481d));
        route.add(new LatLng(12.9726902d, 77.644861d));
        route.add(new LatLng(12.9716301d, 77.64494d));
        // The point 12.97089/77.64494 is also in getRoute5. From here this path turns east, while
        // route 5 turns south.
        route.add(new LatLng(12.97089d, 77.64494d));
        route.add(new LatLng(12.9709102d, 77.64561d));
        route.add(new LatLng(12.9709102d, 77.64636d));
        route.add(new LatLng(12.97141d, 77.646351d));
        return route;
    }

    /**
     * 12 points. The path goes west along about 12.9782 to 77.63888, south along about 77.6389 to
     * 12.9760302, west to 77.63858, and takes a last step south.
     */
    private static ArrayList<LatLng> getRoute25() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.9783702, 77.64228d));
        route.add(new LatLng(12.9783d, 77.640261d));
        route.add(new LatLng(12.9782501, 77.63934d));
        route.add(new LatLng(12.9782401, 77.63888d));
        route.add(new LatLng(12.97807, 77.63888d));
        route.add(new LatLng(12.9775901, 77.63885d));
        route.add(new LatLng(12.97723, 77.638921d));
        route.add(new LatLng(12.9766901, 77.638951d));
        // Three points share latitude 12.9760302, and the first two are only 0.000029 degrees of
        // longitude apart, about 3 m. getRoute21 passes through the last two in the same order.
        route.add(new LatLng(12.9760302, 77.63898d));
        route.add(new LatLng(12.9760302, 77.638951d));
        route.add(new LatLng(12.9760302, 77.63858d));
        route.add(new LatLng(12.9756502, 77.63861d));
        return route;
    }

    /**
     * 19 points. The path goes west along about 12.977 to 77.640981 and south along about 77.641
     * to 12.9634002/77.64166. It then moves east with small jogs and ends at 12.9634101/77.644021.
     */
    private static ArrayList<LatLng> getRoute26() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.9772601, 77.643921d));
        route.add(new LatLng(12.97722, 77.64278d));
        // Between this point and the next, latitude drops by 0.00156 degrees, about 173 m, in one
        // straight step.
        route.add(new LatLng(12.97714d, 77.640981d));
        route.add(new LatLng(12.97558d, 77.64105d));
        route.add(new LatLng(12.9720001d, 77.641241d));
        route.add(new LatLng(12.9701801, 77.6413d));
        route.add(new LatLng(12.9688502, 77.6414d));
        route.add(new LatLng(12.96784, 77.64144d));
        route.add(new LatLng(12.96696, 77.64148d));
        route.add(new LatLng(12.9637802d, 77.641641d));
        route.add(new LatLng(12.96352,  77.641651d));
        route.add(new LatLng(12.9634002, 77.64166d));
        route.add(new LatLng(12.9633502, 77.64176d));
        route.add(new LatLng(12.9633701, 77.642261d));
        route.add(new LatLng(12.9632102, 77.64363d));
        route.add(new LatLng(12.96381,  77.64378d));
        route.add(new LatLng(12.9639301, 77.64381d));
        route.add(new LatLng(12.96386,  77.64413d));
        route.add(new LatLng(12.9634101, 77.644021d));
        return route;
    }

    /**
     * 32 points. The path goes north-west and then north along about 77.6385 to 12.96836. It runs
     * east along about 12.9685 to 77.64561, takes a small kink, and moves east and south to
     * 12.96841/77.650421. It then goes north to 12.9703201 and takes a last step east.
     */
    private static ArrayList<LatLng> getRoute27() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.9671701, 77.63903d));
        route.add(new LatLng(12.96724, 77.638821d));
        route.add(new LatLng(12.96729, 77.63872d));
        route.add(new LatLng(12.9673402, 77.638651d));
        // The point 12.9674001/77.638561 is also in getRoute10. Route 10 reaches it heading south,
        // while this path passes it heading north.
        route.add(new LatLng(12.9674001d, 77.638561d));
        route.add(new LatLng(12.96747d, 77.63858d));
        route.add(new LatLng(12.9675802, 77.638591d));
        route.add(new LatLng(12.9677202d, 77.63858d));
        route.add(new LatLng(12.9679701, 77.63852d));
        route.add(new LatLng(12.9681601, 77.638501d));
        route.add(new LatLng(12.96836d, 77.63848d));
        route.add(new LatLng(12.96837d, 77.63888d));
        route.add(new LatLng(12.9684702, 77.63978d));
        route.add(new LatLng(12.96851d, 77.64024d));
        route.add(new LatLng(12.9685301d, 77.64073d));
        route.add(new LatLng(12.9686d, 77.6414d));
        route.add(new LatLng(12.9686102, 77.64203d));
        route.add(new LatLng(12.9686d, 77.6427d));
        route.add(new LatLng(12.96865, 77.644141d));
        route.add(new LatLng(12.9687002d, 77.64561d));
        route.add(new LatLng(12.9688402d, 77.647771d));
        route.add(new LatLng(12.96892, 77.647771d));
        route.add(new LatLng(12.9689001d, 77.64779d));
        route.add(new LatLng(12.96888d, 77.647871d));
        route.add(new LatLng(12.96887d, 77.64802d));
        route.add(new LatLng(12.9687002d, 77.64910d));
        route.add(new LatLng(12.96846d, 77.65012d));
        route.add(new LatLng(12.96841d, 77.650421d));
        route.add(new LatLng(12.9685202, 77.650461d));
        route.add(new LatLng(12.9700202d, 77.650861d));
        route.add(new LatLng(12.9703201, 77.65085d));
        route.add(new LatLng(12.97038d, 77.651861d));
        return route;
    }

    /**
     * 44 points heading broadly north. The path goes north-west from 12.95865/77.64378 to about
     * 12.9605/77.640, bends east to 77.64158, and makes a long run north near longitude 77.641 to
     * 12.9799602. It ends with a jog west and north at 12.98103/77.63916. Its latitude span of
     * 0.02238 degrees is about 2.5 km.
     */
    private static ArrayList<LatLng> getRoute28() {
        ArrayList<LatLng> route = new ArrayList<>();
        route.add(new LatLng(12.95865d, 77.64378d));
        route.add(new LatLng(12.95879d, 77.643611d));
        route.add(new LatLng(12.9590802, 77.64346d));
        route.add(new LatLng(12.9597501d, 77.64328d));
        route.add(new LatLng(12.95983, 77.643261d));
        route.add(new LatLng(12.9598901d, 77.64314d));
        route.add(new LatLng(12.9599401, 77.64282d));
        route.add(new LatLng(12.96025, 77.642761d));
        route.add(new LatLng(12.96044, 77.64275d));
        route.add(new LatLng(12.96052, 77.64193d));
        route.add(new LatLng(12.96053, 77.64139d));
        route.add(new LatLng(12.9606802, 77.640251d));
        route.add(new LatLng(12.9606901, 77.640211d));
        route.add(new LatLng(12.96075, 77.64011d));
        route.add(new LatLng(12.96086, 77.64002d));
        route.add(new LatLng(12.9609701, 77.639981d));
        route.add(new LatLng(12.96109, 77.63997d));
        route.add(new LatLng(12.96122d, 77.64d));
        route.add(new LatLng(12.9613101, 77.640071d));
        route.add(new LatLng(12.9613802, 77.640171d));
        route.add(new LatLng(12.96141, 77.64024d));
        route.add(new LatLng(12.9615001d, 77.64136d));
        route.add(new LatLng(12.9615302, 77.64145d));
        route.add(new LatLng(12.9615901d, 77.64153d));
        route.add(new LatLng(12.9617d, 77.64158d));
        route.add(new LatLng(12.9624602d, 77.64157d));
        route.add(new LatLng(12.96259d, 77.641591d));
        route.add(new LatLng(12.9631d, 77.641561d));
        // This point and the next two share longitude 77.64157 and span 0.0001298 degrees of
        // latitude, about 14 m; the middle step is only 0.00004 degrees, about 4 m.
        route.add(new LatLng(12.9634002d, 77.64157d));
        route.add(new LatLng(12.96349, 77.64157d));
        route.add(new LatLng(12.96353d, 77.64157d));
        // From 12.96353 this is a step of 0.00229 degrees north, about 254 m, with no points in
        // between.
        route.add(new LatLng(12.96582d, 77.641461d));
        route.add(new LatLng(12.96685, 77.641421d));
        route.add(new LatLng(12.9685801, 77.641281d));
        route.add(new LatLng(12.9702701, 77.641191d));
        route.add(new LatLng(12.97343d, 77.641071d));
        route.add(new LatLng(12.9761d, 77.64094d));
        route.add(new LatLng(12.97831d, 77.640801d));
        route.add(new LatLng(12.97952,  77.64073d));
        // At the same longitude as the previous point, this one lies 0.0004402 degrees, about 49
        // m, further north.
        route.add(new LatLng(12.9799602, 77.64073d));
        route.add(new LatLng(12.97995d, 77.6397d));
        route.add(new LatLng(12.9799602, 77.63925d));
        route.add(new LatLng(12.9807701d, 77.639181d));
        route.add(new LatLng(12.98103, 77.63916d));
        return route;
    }
}

/*
 * Builds the playable regions of one planet. loadMap matches the planet name against
 * PlanetScreen.PLANET_NAMES and sets the level background. It then loads each region bitmap into
 * maps and creates one Country per bitmap with a screen position, stats, three integer lists and
 * sometimes a scale or cureBoost, summing every region's sixth stats value into the total handed
 * to GameView.level.statsPanel. The constructor runs loadMap first and only then sets the static
 * Country.frameCycleLength from the bitmap count. All of this writes into static state shared with
 * GameView, Country and AppUtils, so GameView.level and GameView.screenSize must be ready before
 * construction, and release frees the bitmaps the level holds.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds one planet's region bitmaps and the Country objects made from them; each construction also
 * overwrites shared static values, Country.frameCycleLength and AppUtils.nextCountryIndex, for
 * everything else in the game.
 */
public class RegionMap {
    /**
     * Region bitmaps in load order; within every branch of loadMap, region i is built from
     * maps.get(i), so the order of the maps.add calls must match the order of the regions.add
     * calls.
     */
    private ArrayList<Bitmap> maps;
    /**
     * Countries in the order they are added; the three integer lists passed to setStats in loadMap
     * only hold values from 0 to this list's last index for the same planet, so keep them in step
     * if regions are inserted or reordered.
     */
    public ArrayList<Country> regions;
    public Paint paint;
    /**
     * Game view handed to every Country created in loadMap; this class only passes it on and reads
     * the level and screen size through the static GameView fields instead.
     */
    private GameView host;

    /**
     * Expects GameView.level, with its backgroundLayer and statsPanel, and GameView.screenSize to
     * be set already, because loadMap reads and writes them while this constructor runs.
     */
    public RegionMap(GameView host, String planetName) {
        maps = new ArrayList<Bitmap>();
        regions = new ArrayList<Country>();
        paint = new Paint();

        this.host = host;

        // Must run before the frameCycleLength assignment below, which reads how many bitmaps
        // loadMap added.
        loadMap(planetName);


            // Country.frameCycleLength is static, so each RegionMap built replaces it for all
            // countries: Earth's 18 bitmaps give 17, the four blob bitmaps give 3, and a name
            // matching no branch leaves maps empty and gives -1.
            Country.frameCycleLength = maps.size() - 1;

    }





    /**
     * Dispatches on planetName by exact, case-sensitive String.equals against PLANET_NAMES entries
     * 0 to 9, and a null name throws NullPointerException at the first test. Every branch follows
     * the same steps: set the background, add the region bitmaps, place and configure one Country
     * per bitmap, then total the sixth setStats values. After the branches, setTotal and the index
     * reset run whether or not anything matched.
     */
    private void loadMap(String planetName) {
        // power is a double because the Earth total, 6,436,665,843, is past the int maximum of
        // 2,147,483,647. It stays 0 when no branch matches, and 0 is what setTotal then
        // receives.
        double power = 0;

            // Entry 1 is tested before entry 0, so branch order does not follow array order; only
            // the first matching branch of this if/else-if chain runs, and names 6 to 9 are tested
            // in a separate chain further down.
            if (planetName.equals(PlanetScreen.PLANET_NAMES[1])) {
                // The background is set through the static GameView.level rather than through
                // host; every background load in this method passes 100, 100, 1, while every
                // region bitmap load passes 2 as its last argument.
                GameView.level.backgroundLayer.setImage(AppUtils.loadBitmapPercent("earth_map", 100, 100, 1));
                //Region bitmaps
                // 1
                maps.add(AppUtils.loadBitmapPercent("north_america", 32.1875, 33.17599460552933, 2));
                //2
                maps.add(AppUtils.loadBitmapPercent("central_america", 14.671875, 14.733648010788942, 2));
                //3
                maps.add(AppUtils.loadBitmapPercent("north_south_america", 13.703125, 26.331759946055293, 2));
                //4
                maps.add(AppUtils.loadBitmapPercent("south_south_america", 7.46875, 23.12879298718813, 2));
                //5
                maps.add(AppUtils.loadBitmapPercent("europe", 14.5, 22.117329737019556, 2));
                //6
                maps.add(AppUtils.loadBitmapPercent("russia", 41.359375, 24.14025623735671, 2));
                //7
                maps.add(AppUtils.loadBitmapPercent("east_asia", 19.59375, 33.17599460552933, 2));
                //8
                maps.add(AppUtils.loadBitmapPercent("middle_east", 18.515625, 24.747134187457856, 2));
                //9
                maps.add(AppUtils.loadBitmapPercent("india", 6.59375, 18.54349291975725, 2));
                //10
                maps.add(AppUtils.loadBitmapPercent("north_africa", 17.28125, 17.12744436952124, 2));
                //11
                maps.add(AppUtils.loadBitmapPercent("central_africa", 19.34375, 22.791638570465274, 2));
                //12
                maps.add(AppUtils.loadBitmapPercent("south_africa", 6.3125, 10.249494268374916, 2));
                //13
                maps.add(AppUtils.loadBitmapPercent("madagascar", 1.78125, 8.867161159811193, 2));
                //14
                maps.add(AppUtils.loadBitmapPercent("asean", 19.21875, 22.791638570465274, 2));
                //15
                maps.add(AppUtils.loadBitmapPercent("australia", 11.5625, 21.105866486850978, 2));
                //16
                maps.add(AppUtils.loadBitmapPercent("new_zealand", 3.25, 7.923128792987188, 2));
                //17
                maps.add(AppUtils.loadBitmapPercent("greenland", 16.15625, 14.430209035738368, 2));
                //18
                maps.add(AppUtils.loadBitmapPercent("iceland", 2.84375, 2.22521915037087, 2));



                // Earth's first four regions are chained: this point starts near the top left of
                // the screen and, after each of the first three regions, is shifted by a share of
                // that region's own bitmap width and height, so resizing one of those bitmaps
                // moves every later region in the chain; from Europe on, the point is reset to
                // absolute screen fractions.
                PointD topLeftCoordPlace = new PointD(GameView.percentOf(GameView.screenSize.x, 3.3399999141693115), GameView.percentOf(GameView.screenSize.y, 5));

                //#1
                regions.add(new Country("North America", maps.get(0), topLeftCoordPlace.toPoint(), host));
                // The sixth value, 528,720,588, is also the first term of the hand-written power
                // sum at the end of this branch, and nothing links the two, so a change here has
                // to be repeated there; the three lists hold 1, 16 and 4, all within this planet's
                // indices 0 to 17.
                regions.get(0).setStats(0.5, 0.5, 0.9100000262260437, 0.2800000011920929, 0.949999988079071, 5.28720588E08, new ArrayList<Integer>(Arrays.asList(1)), new ArrayList<Integer>(Arrays.asList(16)), new ArrayList<Integer>(Arrays.asList(4)));
                // scale is written directly on the public field after setStats; regions whose
                // branch never assigns it keep whatever the Country constructor or setStats leaves
                // there.
                regions.get(0).scale = .8;

                // The shift is measured from maps.get(0), the bitmap North America was just built
                // from, so it depends on that bitmap's loaded pixel size; Central America reads
                // the point only after both the X and Y moves.
                topLeftCoordPlace.setX(topLeftCoordPlace.x + GameView.percentOf(maps.get(0).getWidth(), 47));
                topLeftCoordPlace.setY(topLeftCoordPlace.y + GameView.percentOf(maps.get(0).getHeight(), 85.5));

                //#2
                regions.add(new Country("Central America", maps.get(1), topLeftCoordPlace.toPoint(), host));
                // Central America's second and third lists are empty; throughout this method an
                // empty list is passed as a new ArrayList, never as null.
                regions.get(1).setStats(0.3199999928474426, 0.8399999737739563, 0.7799999713897705, 0.5199999809265137, 0.41999998688697815, 8.0909001E07, new ArrayList<Integer>(Arrays.asList(0, 2)), new ArrayList<Integer>(), new ArrayList<Integer>());
                regions.get(1).scale = .8;

                // Same chaining step as before, now measured from the Central America bitmap at
                // maps.get(1).
                topLeftCoordPlace.setX(topLeftCoordPlace.x + GameView.percentOf(maps.get(1).getWidth(), 57));
                topLeftCoordPlace.setY(topLeftCoordPlace.y + GameView.percentOf(maps.get(1).getHeight(), 73.5));
                //#3
                regions.add(new Country("North South America", maps.get(2), topLeftCoordPlace.toPoint(), host));
                regions.get(2).setStats(0.36000001430511475, 0.7799999713897705, 0.7099999785423279, 0.6100000143051147, 0.4399999976158142, 2.85742554E08, new ArrayList<Integer>(Arrays.asList(1, 3)), new ArrayList<Integer>(Arrays.asList(10)), new ArrayList<Integer>(Arrays.asList(4)));
                regions.get(2).scale = .8;


                // Last relative step of the chain, measured from North South America at
                // maps.get(2); the point after this move is where South South America is placed.
                topLeftCoordPlace.setX(topLeftCoordPlace.x + GameView.percentOf(maps.get(2).getWidth(), 13.5));
                topLeftCoordPlace.setY(topLeftCoordPlace.y + GameView.percentOf(maps.get(2).getHeight(), 74.19999694824219));
                //#4
                regions.add(new Country("South South America", maps.get(3), topLeftCoordPlace.toPoint(), host));
                regions.get(3).setStats(0.5199999809265137, 0.6899999976158142, 0.6899999976158142, 0.6700000166893005, 0.41999998688697815, 1.42542854E08, new ArrayList<Integer>(Arrays.asList(2)), new ArrayList<Integer>(Arrays.asList(11)), new ArrayList<Integer>());
                regions.get(3).scale = 0.8;


                // The point is reset to absolute screen fractions here, so Europe and every Earth
                // region after it no longer depend on the sizes of the American bitmaps.
                topLeftCoordPlace.setX(GameView.percentOf(GameView.screenSize.x, 47.20000076293945));
                topLeftCoordPlace.setY(GameView.percentOf(GameView.screenSize.y, 8.300000190734863));
                //#5
                regions.add(new Country("Europe", maps.get(4), topLeftCoordPlace.toPoint(), host));
                // Europe's first list holds 5 and 7 and its third holds 0 and 2; the same value
                // may appear in lists of several regions, as 0 also appears in Greenland's second
                // list.
                regions.get(4).setStats(0.699999988079071, 0.4000000059604645, 0.9700000286102295, 0.8500000238418579, 0.9200000166893005, 7.38199E08, new ArrayList<Integer>(Arrays.asList(5,7)), new ArrayList<Integer>(Arrays.asList(17)), new ArrayList<Integer>(Arrays.asList(0, 2)));
                regions.get(4).scale = 0.8;


                topLeftCoordPlace.setX(GameView.percentOf(GameView.screenSize.x, 58.75));
                topLeftCoordPlace.setY(GameView.percentOf(GameView.screenSize.y, 4.0));
                //#6
                regions.add(new Country("Russia", maps.get(5), topLeftCoordPlace.toPoint(), host));
                regions.get(5).setStats(0.9200000166893005, 0.5199999809265137, 0.8299999833106995, 0.7200000286102295, 0.9300000071525574, 1.4193E08, new ArrayList<Integer>(Arrays.asList(4,6)), new ArrayList<Integer>(), new ArrayList<Integer>());
                regions.get(5).scale = .8;



                topLeftCoordPlace.setX(GameView.percentOf(GameView.screenSize.x, 71.5));
                topLeftCoordPlace.setY(GameView.percentOf(GameView.screenSize.y, 17.5));
                //#7
                regions.add(new Country("East Asia", maps.get(6), topLeftCoordPlace.toPoint(), host));
                // East Asia's first list, 5, 8, 7, 13, is unsorted and contains 13, which also
                // fills its second list; the order inside each list is kept exactly as written.
                regions.get(6).setStats(0.41999998688697815, 0.5699999928474426, 0.7900000214576721, 0.9100000262260437, 0.8799999952316284, 1.726543888E09, new ArrayList<Integer>(Arrays.asList(5,8,7,13)), new ArrayList<Integer>(Arrays.asList(13)), new ArrayList<Integer>(Arrays.asList(14)));
                regions.get(6).scale = .8;

                topLeftCoordPlace.setX(GameView.percentOf(GameView.screenSize.x, 55));
                topLeftCoordPlace.setY(GameView.percentOf(GameView.screenSize.y, 19.5));
                //#8
                regions.add(new Country("Middle East", maps.get(7), topLeftCoordPlace.toPoint(), host));
                regions.get(7).setStats(0.3199999928474426, 0.8999999761581421, 0.44999998807907104, 0.5, 0.4699999988079071, 3.84218E08, new ArrayList<Integer>(Arrays.asList(4, 5,6,8,9)), new ArrayList<Integer>(), new ArrayList<Integer>());
                regions.get(7).scale = .8;

                topLeftCoordPlace.setX(GameView.percentOf(GameView.screenSize.x, 69.5));
                topLeftCoordPlace.setY(GameView.percentOf(GameView.screenSize.y, 30.5));
                //#9
                regions.add(new Country("India", maps.get(8), topLeftCoordPlace.toPoint(), host));
                regions.get(8).setStats(0.6200000047683716, 0.7200000286102295, 0.4099999964237213, 0.7300000190734863, 0.6200000047683716, 1.24149196E09, new ArrayList<Integer>(Arrays.asList(7, 6)), new ArrayList<Integer>(), new ArrayList<Integer>());
                regions.get(8).scale = .8;

                topLeftCoordPlace.setX(GameView.percentOf(GameView.screenSize.x, 45));
                topLeftCoordPlace.setY(GameView.percentOf(GameView.screenSize.y, 28.700000762939453));
                //#10
                regions.add(new Country("North Africa", maps.get(9), topLeftCoordPlace.toPoint(), host));
                regions.get(9).setStats(0.10000000149011612, 0.800000011920929, 0.30000001192092896, 0.4000000059604645, 0.20000000298023224, 1.95637341E08, new ArrayList<Integer>(Arrays.asList(7, 10)), new ArrayList<Integer>(), new ArrayList<Integer>());
                regions.get(9).scale = .8;


                topLeftCoordPlace.setX(GameView.percentOf(GameView.screenSize.x, 45.5));
                topLeftCoordPlace.setY(GameView.percentOf(GameView.screenSize.y, 42));
                //#11
                regions.add(new Country("Central Africa", maps.get(10), topLeftCoordPlace.toPoint(), host));
                // Central Africa's second list holds 12 and 2 in that order, another case where
                // list values are neither sorted nor unique across regions.
                regions.get(10).setStats(0.33000001311302185, 0.9700000286102295, 0.12999999523162842, 0.5600000023841858, 0.12999999523162842, 2.53423783E08, new ArrayList<Integer>(Arrays.asList(11, 9)), new ArrayList<Integer>(Arrays.asList(12, 2)), new ArrayList<Integer>());
                regions.get(10).scale = .8;

                topLeftCoordPlace.setX(GameView.percentOf(GameView.screenSize.x, 54));
                topLeftCoordPlace.setY(GameView.percentOf(GameView.screenSize.y, 62.5));
                //#12
                regions.add(new Country("South Africa", maps.get(11), topLeftCoordPlace.toPoint(), host));
                regions.get(11).setStats(0.4399999976158142, 0.7300000190734863, 0.5299999713897705, 0.6499999761581421, 0.7699999809265137, 6.7324853E07, new ArrayList<Integer>(Arrays.asList(10)), new ArrayList<Integer>(Arrays.asList(3, 12)), new ArrayList<Integer>());
                regions.get(11).scale = .8;


                topLeftCoordPlace.setX(GameView.percentOf(GameView.screenSize.x, 62.400001525878906));
                topLeftCoordPlace.setY(GameView.percentOf(GameView.screenSize.y, 58.5));
                //#13
                regions.add(new Country("Madagascar", maps.get(12), topLeftCoordPlace.toPoint(), host));
                regions.get(12).setStats(0.7699999809265137, 0.7699999809265137, 0.10000000149011612, 0.550000011920929, 0.10000000149011612, 2.1315135E07, new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(11, 10)), new ArrayList<Integer>());
                regions.get(12).scale = 0.2;
                regions.get(12).scale = 0.8;


                topLeftCoordPlace.setX(GameView.percentOf(GameView.screenSize.x, 76.0999984741211));
                topLeftCoordPlace.setY(GameView.percentOf(GameView.screenSize.y, 36));
                //asean
                regions.add(new Country("Asean", maps.get(13), topLeftCoordPlace.toPoint(), host));
                regions.get(13).setStats(0.23999999463558197, 0.7599999904632568, 0.550000011920929, 0.550000011920929, 0.6100000143051147, 6.01265851E08, new ArrayList<Integer>(Arrays.asList(14, 6)), new ArrayList<Integer>(Arrays.asList(6)), new ArrayList<Integer>());
                regions.get(13).scale = .8;


                topLeftCoordPlace.setX(GameView.percentOf(GameView.screenSize.x, 81.69999694824219));
                topLeftCoordPlace.setY(GameView.percentOf(GameView.screenSize.y, 57.0));

                //australia
                regions.add(new Country("Australia", maps.get(14), topLeftCoordPlace.toPoint(), host));
                regions.get(14).setStats(0.12999999523162842, 0.8799999952316284, 0.9100000262260437, 0.9200000166893005, 0.8500000238418579, 2.26206E07, new ArrayList<Integer>(Arrays.asList(13)), new ArrayList<Integer>(Arrays.asList(15)), new ArrayList<Integer>(Arrays.asList(6)));
                regions.get(14).scale = .8;

                topLeftCoordPlace.setX(GameView.percentOf(GameView.screenSize.x, 96.69999694824219));
                topLeftCoordPlace.setY(GameView.percentOf(GameView.screenSize.y, 72.0));

                //new zealand
                regions.add(new Country("New Zealand", maps.get(15), topLeftCoordPlace.toPoint(), host));
                regions.get(15).setStats(0.17000000178813934, 0.550000011920929, 0.8999999761581421, 0.7799999713897705, 0.550000011920929, 4.4052E06, new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(14)), new ArrayList<Integer>());
                // New Zealand, Greenland and Iceland are scaled to 0.2, while every other Earth
                // region ends at 0.8.
                regions.get(15).scale = 0.2;

                topLeftCoordPlace.setX(GameView.percentOf(GameView.screenSize.x, 29.700000762939453));
                topLeftCoordPlace.setY(GameView.percentOf(GameView.screenSize.y, 1.5));

                //GREENLAND;
                regions.add(new Country("Greenland", maps.get(16), topLeftCoordPlace.toPoint(), host));
                // Greenland's sixth value, 56,235, is the smallest on Earth; like the others it is
                // repeated as a term of the power sum below.
                regions.get(16).setStats(0.8700000047683716, 0.12999999523162842, 0.7799999713897705, 0.4300000071525574, 0.3199999928474426, 56235.0, new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(0, 17)), new ArrayList<Integer>());
                regions.get(16).scale = 0.2;

                topLeftCoordPlace.setX(GameView.percentOf(GameView.screenSize.x, 43.70000076293945));
                topLeftCoordPlace.setY(GameView.percentOf(GameView.screenSize.y, 11.0));

                //ICELAND;
                regions.add(new Country("Iceland", maps.get(17), topLeftCoordPlace.toPoint(), host));
                // Iceland is the last Earth region, index 17; the sum below adds exactly eighteen
                // terms, one per setStats call in this branch, in the same order.
                regions.get(17).setStats(0.8799999952316284, 0.5699999928474426, 0.8899999856948853, 0.3400000035762787, 0.550000011920929, 319000.0, new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(16, 4)), new ArrayList<Integer>());
                regions.get(17).scale = 0.2;


                // total power of all regions
                power = 0.0 + 5.28720588E08 + 8.0909001E07 + 2.85742554E08 + 1.42542854E08 + 7.38199E08 + 1.4193E08
                        + 1.726543888E09 + 3.84218E08 + 1.24149196E09 + 1.95637341E08 + 2.53423783E08 + 6.7324853E07
                        + 2.1315135E07 + 6.01265851E08 + 2.26206E07 + 4.4052E06 + 56235.0 + 319000.0;

        } else if (planetName.equals(PlanetScreen.PLANET_NAMES[0])) {
                //Hiloteckia

                GameView.level.backgroundLayer.setImage(AppUtils.loadBitmapPercent("hihloteckia", 100, 100, 1));
                //Region bitmaps

                //hiloteckia silo
                maps.add(AppUtils.loadBitmapPercent("hihloteckia_silo", 14.5, 38, 2));

                //hiloteckia cotuck
                maps.add(AppUtils.loadBitmapPercent("hihloteckia_co_tuck", 18, 27, 2));

                //hiloteckia mid tuck
                maps.add(AppUtils.loadBitmapPercent("hihloteckia_mid_tuck", 27, 22.5, 2));

                //hiloteckia nook
                maps.add(AppUtils.loadBitmapPercent("hihloteckia_nook", 15, 20.5, 2));

                //hiloteckia youcah
                maps.add(AppUtils.loadBitmapPercent("hihloteckia_youcah", 27.5, 18, 2));

                //hiloteckia locah
                maps.add(AppUtils.loadBitmapPercent("hihloteckia_locah", 25.5, 37.5, 2));

                //hiloteckia hicah
                maps.add(AppUtils.loadBitmapPercent("hihloteckia_hicah", 13.5, 18.5, 2));

                //hiloteckia iski
                maps.add(AppUtils.loadBitmapPercent("hihloteckia_iski", 14.2, 29.5, 2));

                //hiloteckia kiki
                maps.add(AppUtils.loadBitmapPercent("hihloteckia_kiki", 14.2, 32, 2));


                // Hiloteckia chains its first four regions like Earth, but its shifts include 0
                // and negative percentages, passed straight to GameView.percentOf.
                PointD topLeftCoordPlace = new PointD(GameView.percentOf(GameView.screenSize.x, 2.200000047683716), GameView.percentOf(GameView.screenSize.y, 13.5));

                //--------------------------------Silo--Main--------------------------------//
                //#0
                regions.add(new Country("Silo", maps.get(0), topLeftCoordPlace.toPoint(), host));
                // Silo gets no scale assignment; on Hiloteckia only YouCah, LoCah and HiCah are
                // scaled, each to 1.2.
                regions.get(0).setStats(0.7200000286102295, 0.41999998688697815, 0.9100000262260437, 0.6600000262260437, 0.949999988079071, 3.3876257E07, new ArrayList<Integer>(Arrays.asList(1, 2)), new ArrayList<Integer>(), new ArrayList<Integer>());


                //--------------------------------cotuck--------------------------------//
                topLeftCoordPlace.setX(topLeftCoordPlace.x + GameView.percentOf(maps.get(0).getWidth(), 50.5));
                // Co-tuck's position is Silo's point shifted by 50.5 percent of Silo's bitmap
                // width and 39 percent of its height.
                topLeftCoordPlace.setY(topLeftCoordPlace.y + GameView.percentOf(maps.get(0).getHeight(), 39));
                //#1
                regions.add(new Country("Co-tuck", maps.get(1), topLeftCoordPlace.toPoint(), host));
                regions.get(1).setStats(0.7599999904632568, 0.44999998807907104, 0.8999999761581421, 0.7099999785423279, 0.9599999785423279, 6.6345762E07, new ArrayList<Integer>(Arrays.asList(0, 2)), new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(7)));


                //--------------------------------mid tuck--------------------------------//
                topLeftCoordPlace.setX(topLeftCoordPlace.x + GameView.percentOf(maps.get(1).getWidth(), 0));
                // The X share is 0, so Mid-tuck keeps Co-tuck's X, and only Y moves, by -59
                // percent of Co-tuck's bitmap height.
                topLeftCoordPlace.setY(topLeftCoordPlace.y + GameView.percentOf(maps.get(1).getHeight(), -59));
                //#2
                regions.add(new Country("Mid-tuck", maps.get(2), topLeftCoordPlace.toPoint(), host));
                regions.get(2).setStats(0.7099999785423279, 0.46000000834465027, 0.9300000071525574, 0.7200000286102295, 0.9399999976158142, 1.1468345E07, new ArrayList<Integer>(Arrays.asList(0, 1, 3)), new ArrayList<Integer>(), new ArrayList<Integer>());


                //--------------------------------Nook--------------------------------//
                topLeftCoordPlace.setX(topLeftCoordPlace.x + GameView.percentOf(maps.get(2).getWidth(), 92));
                // Nook is measured from Mid-tuck's bitmap, 92 percent of its width and -2 percent
                // of its height; this is the last relative step on this planet.
                topLeftCoordPlace.setY(topLeftCoordPlace.y + GameView.percentOf(maps.get(2).getHeight(), -2));
                //#3
                regions.add(new Country("Nook", maps.get(3), topLeftCoordPlace.toPoint(), host));
                regions.get(3).setStats(0.8199999928474426, 0.3499999940395355, 0.949999988079071, 0.8999999761581421, 0.9700000286102295, 8.4657443E07, new ArrayList<Integer>(Arrays.asList(2)), new ArrayList<Integer>(Arrays.asList(4)), new ArrayList<Integer>(Arrays.asList(7)));


                //--------------------------------youcah--------------------------------//
                topLeftCoordPlace.setX(GameView.screenSize.x * 0.53f);
                // From YouCah on, positions are plain screen fractions with float multipliers; on
                // a 1600 by 900 screen YouCah lands at about x 848 and y 67.5.
                topLeftCoordPlace.setY(GameView.screenSize.y * 0.075f);
                //#4
                regions.add(new Country("YouCah", maps.get(4), topLeftCoordPlace.toPoint(), host));
                regions.get(4).setStats(0.7200000286102295, 0.6600000262260437, 0.3100000023841858, 0.2199999988079071, 0.27000001072883606, 1.54825132E08, new ArrayList<Integer>(Arrays.asList(5)), new ArrayList<Integer>(Arrays.asList(3)), new ArrayList<Integer>());
                regions.get(4).scale = 1.2;


                //--------------------------------locah--------------------------------//
                topLeftCoordPlace.setX(GameView.screenSize.x * 0.75f);
                // LoCah on the same 1600 by 900 screen would sit at about 1200 by 121.5.
                topLeftCoordPlace.setY(GameView.screenSize.y * 0.135f);
                //#5
                regions.add(new Country("LoCah", maps.get(5), topLeftCoordPlace.toPoint(), host));
                regions.get(5).setStats(0.75, 0.75, 0.20999999344348907, 0.33000001311302185, 0.30000001192092896, 3.53273452E08, new ArrayList<Integer>(Arrays.asList(4, 6)), new ArrayList<Integer>(), new ArrayList<Integer>());
                regions.get(5).scale = 1.2;


                //--------------------------------hicah--------------------------------//
                topLeftCoordPlace.setX(GameView.screenSize.x * 0.71f);
                topLeftCoordPlace.setY(GameView.screenSize.y * 0.43f);
                //#6
                regions.add(new Country("HiCah", maps.get(6), topLeftCoordPlace.toPoint(), host));
                regions.get(6).setStats(0.33000001311302185, 0.8399999737739563, 0.23999999463558197, 0.33000001311302185, 0.1899999976158142, 1.22432684E08, new ArrayList<Integer>(Arrays.asList(5)), new ArrayList<Integer>(Arrays.asList(8)), new ArrayList<Integer>());
                regions.get(6).scale = 1.2;


                // IsKi and KiKi come after HiCah in the list though their X fractions, 0.47 and
                // 0.57, are left of HiCah's 0.71; list order follows the bitmap order, not screen
                // position.
                topLeftCoordPlace.setX(GameView.screenSize.x * 0.47f);
                topLeftCoordPlace.setY(GameView.screenSize.y * 0.36f);
                //#7
                regions.add(new Country("IsKi", maps.get(7), topLeftCoordPlace.toPoint(), host));
                regions.get(7).setStats(0.4300000071525574, 0.4099999964237213, 0.5199999809265137, 0.5199999809265137, 0.5799999833106995, 5.5234094E07, new ArrayList<Integer>(Arrays.asList(8)), new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(1, 3)));

                topLeftCoordPlace.setX(GameView.screenSize.x * 0.57f);
                topLeftCoordPlace.setY(GameView.screenSize.y * 0.39f);
                //#8
                regions.add(new Country("KiKi", maps.get(8), topLeftCoordPlace.toPoint(), host));
                // The sum below puts KiKi's 66,234,820 first and the other eight in parentheses;
                // every term and partial sum is a whole number well under 2^53, so the double
                // additions are exact and the order does not change the total, 948,347,989.
                regions.get(8).setStats(0.44999998807907104, 0.3199999928474426, 0.550000011920929, 0.5099999904632568, 0.4300000071525574, 6.623482E07, new ArrayList<Integer>(Arrays.asList(7)), new ArrayList<Integer>(Arrays.asList(6)), new ArrayList<Integer>());


                // total power of all regions
                power = 6.623482E07 + (0.0 + 3.3876257E07 + 6.6345762E07 + 1.1468345E07 + 8.4657443E07 + 1.54825132E08
                        + 3.53273452E08 + 1.22432684E08 + 5.5234094E07);


        } else if (planetName.equals(PlanetScreen.PLANET_NAMES[2])) {
                //froheatz

                GameView.level.backgroundLayer.setImage(AppUtils.loadBitmapPercent("froheatz", 100, 100, 1));
                //Region bitmaps

                //froheatz ellnire
                maps.add(AppUtils.loadBitmapPercent("forheatz_ellnire", 20, 19, 2));

                //froheatz zotpa
                maps.add(AppUtils.loadBitmapPercent("froheatz_zotpa", 20, 36.5, 2));

                //froheatz froheatz
                maps.add(AppUtils.loadBitmapPercent("froheatz_froheatz", 31, 20, 2));

                //froheatz tentice
                maps.add(AppUtils.loadBitmapPercent("froheatz_tentice", 20, 31, 2));

                //froheatz trential
                maps.add(AppUtils.loadBitmapPercent("froheatz_trential", 31, 27, 2));

                //froheatz icentri
                maps.add(AppUtils.loadBitmapPercent("froheatz_icentri", 17, 28, 2));


                // Froheatz keeps one running point, but every later shift is a share of the
                // Ellnire bitmap at maps.get(0), not of the previous region's bitmap; the shifts
                // accumulate, so each region sits at the start plus all earlier shifts.
                PointD topLeftCoordPlace = new PointD(GameView.percentOf(GameView.screenSize.x, 17), GameView.percentOf(GameView.screenSize.y, 50.5));



                //--------------------------------ellnire--Main--------------------------------//

                //#0
                regions.add(new Country("Ellnire", maps.get(0), topLeftCoordPlace.toPoint(), host));
                // Ellnire's second stat is 1.1, so these values are not limited to 0 to 1; Icentri
                // has 1.1 as its first.
                regions.get(0).setStats(0.3199999928474426, 1.100000023841858, 0.8100000023841858, 0.41999998688697815, 0.44999998807907104, 4.2043836E07, new ArrayList<Integer>(Arrays.asList(1)), new ArrayList<Integer>(), new ArrayList<Integer>());


                //--------------------------------zotpa--------------------------------//
                topLeftCoordPlace.setX(topLeftCoordPlace.x + GameView.percentOf(maps.get(0).getWidth(), -25));
                // Zotpa is Ellnire's point shifted by -25 percent of Ellnire's bitmap width and
                // -176 percent of its height.
                topLeftCoordPlace.setY(topLeftCoordPlace.y + GameView.percentOf(maps.get(0).getHeight(), -176));
                //#1
                regions.add(new Country("Zotpa", maps.get(1), topLeftCoordPlace.toPoint(), host));
                regions.get(1).setStats(0.4000000059604645, 0.9200000166893005, 0.6399999856948853, 0.5199999809265137, 0.4699999988079071, 6.2542954E07, new ArrayList<Integer>(Arrays.asList(0, 2)), new ArrayList<Integer>(), new ArrayList<Integer>());


                //--------------------------------froheatz--------------------------------//
                topLeftCoordPlace.setX(topLeftCoordPlace.x + GameView.percentOf(maps.get(0).getWidth(), 72.5));
                // Froheatz starts from Zotpa's point but is still measured in Ellnire bitmap
                // units: 72.5 percent of width and -49 percent of height.
                topLeftCoordPlace.setY(topLeftCoordPlace.y + GameView.percentOf(maps.get(0).getHeight(), -49));
                // #2
                regions.add(new Country("Froheatz", maps.get(2), topLeftCoordPlace.toPoint(), host));
                regions.get(2).setStats(0.4000000059604645, 0.4000000059604645, 0.5, 0.6700000166893005, 0.7799999713897705, 1.01023752E08, new ArrayList<Integer>(Arrays.asList(1, 3)), new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(5)));


                //--------------------------------tentice--------------------------------//
                topLeftCoordPlace.setX(topLeftCoordPlace.x + GameView.percentOf(maps.get(0).getWidth(), 127));
                // Tentice adds 127 and 49 percent of Ellnire's size on top of the point already
                // moved for Zotpa and Froheatz.
                topLeftCoordPlace.setY(topLeftCoordPlace.y + GameView.percentOf(maps.get(0).getHeight(), 49));
                // #3
                regions.add(new Country("Tentice", maps.get(3), topLeftCoordPlace.toPoint(), host));
                regions.get(3).setStats(0.6700000166893005, 0.44999998807907104, 0.7400000095367432, 0.41999998688697815, 0.6499999761581421, 6.9345736E07, new ArrayList<Integer>(Arrays.asList(2, 4)), new ArrayList<Integer>(), new ArrayList<Integer>());


                //--------------------------------trential--------------------------------//
                topLeftCoordPlace.setX(topLeftCoordPlace.x + GameView.percentOf(maps.get(0).getWidth(), -25));
                // Trential moves by -25 and 92 percent; resizing the Ellnire bitmap rescales every
                // one of these steps at once.
                topLeftCoordPlace.setY(topLeftCoordPlace.y + GameView.percentOf(maps.get(0).getHeight(), 92));
                //#4
                regions.add(new Country("Trential", maps.get(4), topLeftCoordPlace.toPoint(), host));
                regions.get(4).setStats(0.7799999713897705, 0.4300000071525574, 0.7900000214576721, 0.6600000262260437, 0.6800000071525574, 7.8234621E07, new ArrayList<Integer>(Arrays.asList(3,5)), new ArrayList<Integer>(), new ArrayList<Integer>());


                //--------------------------------icentri--------------------------------//
                topLeftCoordPlace.setX(topLeftCoordPlace.x + GameView.percentOf(maps.get(0).getWidth(), 132));
                // Icentri takes the largest step, 132 percent of Ellnire's width, applied to the
                // point left by Trential.
                topLeftCoordPlace.setY(topLeftCoordPlace.y + GameView.percentOf(maps.get(0).getHeight(), -79));
                //#5
                regions.add(new Country("Icentri", maps.get(5), topLeftCoordPlace.toPoint(), host));
                // Icentri's 33,346,263 is placed first in the sum below, outside the parentheses;
                // the branch total is 42,043,836 + 62,542,954 + 101,023,752 + 69,345,736 +
                // 78,234,621 + 33,346,263 = 386,537,162.
                regions.get(5).setStats(1.100000023841858, 0.36000001430511475, 0.8700000047683716, 0.4399999976158142, 0.8799999952316284, 3.3346263E07, new ArrayList<Integer>(Arrays.asList(4)), new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(2)));



                // total power of all regions
                power = 3.3346263E07 + (0.0 + 4.2043836E07 + 6.2542954E07 + 1.01023752E08 + 6.9345736E07 + 7.8234621E07);


        } else if (planetName.equals(PlanetScreen.PLANET_NAMES[3])) {
                //Mania

                GameView.level.backgroundLayer.setImage(AppUtils.loadBitmapPercent("mania", 100, 100, 1));
                //Region bitmaps

                //molika
                maps.add(AppUtils.loadBitmapPercent("mania_molika", 12.7, 14, 2));

                //can cana
                maps.add(AppUtils.loadBitmapPercent("mania_can_cana", 8, 17.5, 2));

                //um
                maps.add(AppUtils.loadBitmapPercent("mania_um", 16, 8.8, 2));

                //dum
                maps.add(AppUtils.loadBitmapPercent("mania_dum", 16, 8.8, 2));

                //yatzna
                maps.add(AppUtils.loadBitmapPercent("mania_yatzna", 9.8, 24.8, 2));

                //yum
                maps.add(AppUtils.loadBitmapPercent("mania_yum", 10.8, 10, 2));


                // Mania chains only its first two regions, then switches to absolute screen
                // percentages from Um onward.
                PointD topLeftCoordPlace = new PointD(GameView.percentOf(GameView.screenSize.x, 27.5), GameView.percentOf(GameView.screenSize.y, 58.5));


                //--------------------------------Molika--Main--------------------------------//

                //#0
                regions.add(new Country("Molika", maps.get(0), topLeftCoordPlace.toPoint(), host));
                // Molika's first list is empty and its second holds 1 and 5; on Mania only Um and
                // Dum have a non-empty first list, each holding the other's index.
                regions.get(0).setStats(0.4300000071525574, 0.550000011920929, 0.6700000166893005, 0.5099999904632568, 0.6600000262260437, 1.1325236E07, new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(1,5)), new ArrayList<Integer>());
                // Mania sets scale on every region, ranging from 0.4 for Molika to 1.3 for Um and
                // Dum.
                regions.get(0).scale = .4;


                //--------------------------------can cana--------------------------------//
                topLeftCoordPlace.setX(topLeftCoordPlace.x + GameView.percentOf(maps.get(0).getWidth(), -67));
                // Can Cana is measured from Molika's bitmap: -67 percent of its width and -176
                // percent of its height.
                topLeftCoordPlace.setY(topLeftCoordPlace.y + GameView.percentOf(maps.get(0).getHeight(), -176));
                //#1
                regions.add(new Country("Can Cana", maps.get(1), topLeftCoordPlace.toPoint(), host));
                regions.get(1).setStats(0.4699999988079071, 0.8799999952316284, 0.6499999761581421, 0.5400000214576721, 0.5199999809265137, 1.3345621E07, new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(0, 2)), new ArrayList<Integer>());
                regions.get(1).scale = .5;


                //--------------------------------um--------------------------------//
                topLeftCoordPlace.setX(GameView.percentOf(GameView.screenSize.x, 33.8));
                // Um and Dum share the 11.5 percent height and the same bitmap load size, 16 by
                // 8.8, and differ only in X.
                topLeftCoordPlace.setY(GameView.percentOf(GameView.screenSize.y, 11.5));
                //#2
                regions.add(new Country("Um", maps.get(2), topLeftCoordPlace.toPoint(), host));
                regions.get(2).setStats(0.8799999952316284, 0.6200000047683716, 0.6700000166893005, 0.5600000023841858, 0.44999998807907104, 1.4235133E07, new ArrayList<Integer>(Arrays.asList(3)), new ArrayList<Integer>(Arrays.asList(1)), new ArrayList<Integer>());
                regions.get(2).scale = 1.3;


                //--------------------------------dum--------------------------------//
                topLeftCoordPlace.setX(GameView.percentOf(GameView.screenSize.x, 46.8));
                topLeftCoordPlace.setY(GameView.percentOf(GameView.screenSize.y, 11.5));
                // #3
                regions.add(new Country("Dum", maps.get(3), topLeftCoordPlace.toPoint(), host));
                regions.get(3).setStats(0.8700000047683716, 0.6700000166893005, 0.6100000143051147, 0.5899999737739563, 0.6700000166893005, 1.6234271E07, new ArrayList<Integer>(Arrays.asList(2)), new ArrayList<Integer>(Arrays.asList(4)), new ArrayList<Integer>());
                regions.get(3).scale = 1.3;


                //--------------------------------yatzna--------------------------------//
                topLeftCoordPlace.setX(GameView.percentOf(GameView.screenSize.x, 66.4));
                topLeftCoordPlace.setY(GameView.percentOf(GameView.screenSize.y, 15.5));
                //#4
                regions.add(new Country("Yatzna", maps.get(4), topLeftCoordPlace.toPoint(), host));
                regions.get(4).setStats(0.6700000166893005, 0.8999999761581421, 0.9399999976158142, 0.3100000023841858, 0.9800000190734863, 9.343261E06, new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(3,5)), new ArrayList<Integer>());
                regions.get(4).scale = .6;


                //--------------------------------yum--------------------------------//
                topLeftCoordPlace.setX(GameView.percentOf(GameView.screenSize.x, 63.7));
                topLeftCoordPlace.setY(GameView.percentOf(GameView.screenSize.y, 47.7));
                //#5
                regions.add(new Country("Yum", maps.get(5), topLeftCoordPlace.toPoint(), host));
                // Yum closes Mania; the branch total is 11,325,236 + 13,345,621 + 14,235,133 +
                // 16,234,271 + 9,343,261 + 6,234,126 = 70,717,648.
                regions.get(5).setStats(0.699999988079071, 0.8899999856948853, 0.8799999952316284, 0.30000001192092896, 0.9900000095367432, 6.234126E06, new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(0,4)), new ArrayList<Integer>());
                regions.get(5).scale = .6;



                // total power of all regions
                power = 0.0 + 1.1325236E07 + 1.3345621E07 + 1.4235133E07 + 1.6234271E07 + 9.343261E06 + 6.234126E06;


        } else if (planetName.equals(PlanetScreen.PLANET_NAMES[4])) {
                //triakia

                GameView.level.backgroundLayer.setImage(AppUtils.loadBitmapPercent("triakia", 100, 100, 1));
                //Region bitmaps


                //balance
                maps.add(AppUtils.loadBitmapPercent("triakia_balance", 7.1, 11.1, 2));

                //resis
                maps.add(AppUtils.loadBitmapPercent("triakia_resis", 16.1, 31.1, 2));

                //caps
                maps.add(AppUtils.loadBitmapPercent("triakia_caps", 16.1, 22.1, 2));

                //varien
                maps.add(AppUtils.loadBitmapPercent("triakia_varien", 24.6, 15.3, 2));


                // Triakia uses no chaining: the first point is absolute, and each later region
                // resets both coordinates at once with setXY.
                PointD topLeftCoordPlace = new PointD(GameView.percentOf(GameView.screenSize.x, 44.29999923706055), GameView.percentOf(GameView.screenSize.y, 30));


                //--------------------------------balance--Main--------------------------------//

                //#0
                regions.add(new Country("Balance", maps.get(0), topLeftCoordPlace.toPoint(), host));
                // On Triakia every first and third list is empty and each second list holds two or
                // three values, such as Balance's 1, 2 and 3.
                regions.get(0).setStats(0.5, 0.5, 0.550000011920929, 0.7200000286102295, 0.7200000286102295, 3.2253261E07, new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(1, 2, 3)), new ArrayList<Integer>());
                regions.get(0).scale = .4;


                //--------------------------------resis--------------------------------//
                topLeftCoordPlace.setXY(GameView.percentOf(GameView.screenSize.x, 49), GameView.percentOf(GameView.screenSize.y, 15));
                //#1
                regions.add(new Country("Resis", maps.get(1), topLeftCoordPlace.toPoint(), host));
                // Resis's scale, 1.75, is the largest on Triakia; the others are 0.4 and 0.8.
                regions.get(1).setStats(0.6200000047683716, 0.6499999761581421, 0.6700000166893005, 0.5400000214576721, 0.6899999976158142, 6.1243261E07, new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(0, 3)), new ArrayList<Integer>());
                regions.get(1).scale = 1.75;


                //--------------------------------caps--------------------------------//
                topLeftCoordPlace.setXY(GameView.percentOf(GameView.screenSize.x, 31), GameView.percentOf(GameView.screenSize.y, 17));
                //#2
                regions.add(new Country("Caps", maps.get(2), topLeftCoordPlace.toPoint(), host));
                regions.get(2).setStats(0.6200000047683716, 0.6499999761581421, 1.100000023841858, 0.5400000214576721, 1.1200000047683716, 5.5231743E07, new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(0, 1)), new ArrayList<Integer>());
                regions.get(2).scale = .8;


                topLeftCoordPlace.setXY(GameView.percentOf(GameView.screenSize.x, 33), GameView.percentOf(GameView.screenSize.y, 41.5));
                //#3
                regions.add(new Country("Varien", maps.get(3), topLeftCoordPlace.toPoint(), host));
                // Varien's 29,344,163 is the last term of this branch's total: 32,253,261 +
                // 61,243,261 + 55,231,743 + 29,344,163 = 178,072,428, the figure setTotal receives
                // for this planet.
                regions.get(3).setStats(1.1200000047683716, 1.1200000047683716, 0.5799999833106995, 0.5199999809265137, 0.5299999713897705, 2.9344163E07, new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(0, 2)), new ArrayList<Integer>());
                regions.get(3).scale = .8;



                // total power of all regions
                power = 0.0 + 3.2253261E07 + 6.1243261E07 + 5.5231743E07 + 2.9344163E07;


        } else if (planetName.equals(PlanetScreen.PLANET_NAMES[5])) {
                //barry

                GameView.level.backgroundLayer.setImage(AppUtils.loadBitmapPercent("barry", 100, 100, 1));
                //Region bitmaps


                //lanlefa
                maps.add(AppUtils.loadBitmapPercent("barry_lan_lefa", 16, 17.2, 2));

                //lancentra
                maps.add(AppUtils.loadBitmapPercent("barry_lan_centra", 20.4, 17.2, 2));

                //lan righta
                maps.add(AppUtils.loadBitmapPercent("barry_lan_rigta", 16.4, 21.2, 2));

                //barry
                maps.add(AppUtils.loadBitmapPercent("barry_barry", 41, 21.2, 2));

                //Plainlands
                maps.add(AppUtils.loadBitmapPercent("barry_plainlands", 27.4, 27.9, 2));

                //tispa
                maps.add(AppUtils.loadBitmapPercent("barry_tispa", 15.5, 19.9, 2));


                // Barry, like Triakia, places its first region from screen percentages and
                // repositions each later one with setXY.
                PointD topLeftCoordPlace = new PointD(GameView.percentOf(GameView.screenSize.x, 28.600000381469727), GameView.percentOf(GameView.screenSize.y, 50));


                //--------------------------------lanlefa--Main--------------------------------//

                //#0
                regions.add(new Country("Lan Lefa", maps.get(0), topLeftCoordPlace.toPoint(), host));
                // Lan Lefa, Lan Centra and Lan Righta share the same five leading stats, 0.5, 0.5,
                // about 0.55, about 0.72, about 0.72, and the same scale 1.9, differing only in
                // their sixth value and first list.
                regions.get(0).setStats(0.5, 0.5, 0.550000011920929, 0.7200000286102295, 0.7200000286102295, 2.3724333E07, new ArrayList<Integer>(Arrays.asList(1, 3)), new ArrayList<Integer>(), new ArrayList<Integer>());
                regions.get(0).scale = 1.9;


                //--------------------------------lan centra--------------------------------//
                topLeftCoordPlace.setXY(GameView.percentOf(GameView.screenSize.x, 42.5), GameView.percentOf(GameView.screenSize.y, 50.20000076293945));
                //#1
                regions.add(new Country("Lan Centra", maps.get(1), topLeftCoordPlace.toPoint(), host));
                // Lan Centra's first list, 0, 3, 2, is unsorted; the values are kept in the order
                // written.
                regions.get(1).setStats(0.5, 0.5, 0.550000011920929, 0.7200000286102295, 0.7200000286102295, 2.4462853E07, new ArrayList<Integer>(Arrays.asList(0, 3, 2)), new ArrayList<Integer>(), new ArrayList<Integer>());
                regions.get(1).scale = 1.9;


                //--------------------------------lan righta--------------------------------//
                topLeftCoordPlace.setXY(GameView.percentOf(GameView.screenSize.x, 58.5), GameView.percentOf(GameView.screenSize.y, 45.20000076293945));
                //#2
                regions.add(new Country("Lan Righta", maps.get(2), topLeftCoordPlace.toPoint(), host));
                regions.get(2).setStats(0.5, 0.5, 0.550000011920929, 0.7200000286102295, 0.7200000286102295, 2.5234864E07, new ArrayList<Integer>(Arrays.asList(1, 3)), new ArrayList<Integer>(), new ArrayList<Integer>());
                regions.get(2).scale = 1.9;


                //--------------------------------barry--------------------------------//
                topLeftCoordPlace.setXY(GameView.percentOf(GameView.screenSize.x, 32.5), GameView.percentOf(GameView.screenSize.y, 36.400001525878906));
                //#3
                regions.add(new Country("Barry", maps.get(3), topLeftCoordPlace.toPoint(), host));
                // Barry's first list holds all five other indices, 0, 1, 2, 4 and 5, and its first
                // two stats are about 1.44, above 1.
                regions.get(3).setStats(1.440000057220459, 1.440000057220459, 1.1399999856948853, 0.12999999523162842, 0.3199999928474426, 2.1573749E07, new ArrayList<Integer>(Arrays.asList(0, 1, 2, 4, 5)), new ArrayList<Integer>(), new ArrayList<Integer>());
                regions.get(3).scale = .5;


                //--------------------------------plainlands--------------------------------//
                topLeftCoordPlace.setXY(GameView.percentOf(GameView.screenSize.x, 33.29999923706055), GameView.percentOf(GameView.screenSize.y, 16));
                //#4
                regions.add(new Country("Plainlands", maps.get(4), topLeftCoordPlace.toPoint(), host));
                regions.get(4).setStats(0.6499999761581421, 0.7699999809265137, 0.8500000238418579, 0.15000000596046448, 0.9300000071525574, 1.1342721E07, new ArrayList<Integer>(Arrays.asList(3, 5)), new ArrayList<Integer>(), new ArrayList<Integer>());


                //--------------------------------tispa--------------------------------//
                topLeftCoordPlace.setXY(GameView.percentOf(GameView.screenSize.x, 21.299999237060547), GameView.percentOf(GameView.screenSize.y, 30.799999237060547));
                //#5
                regions.add(new Country("Tispa", maps.get(5), topLeftCoordPlace.toPoint(), host));
                // Tispa's 5,234,752 is placed first in the sum below; the branch total is
                // 23,724,333 + 24,462,853 + 25,234,864 + 21,573,749 + 11,342,721 + 5,234,752 =
                // 111,573,272.
                regions.get(5).setStats(0.6399999856948853, 0.75, 0.8700000047683716, 0.20999999344348907, 0.8899999856948853, 5.234752E06, new ArrayList<Integer>(Arrays.asList(3, 4)), new ArrayList<Integer>(), new ArrayList<Integer>());


                // total power of all regions
                power = 5.234752E06 + (0.0 + 2.3724333E07 + 2.4462853E07 + 2.5234864E07 + 2.1573749E07 + 1.1342721E07);


        }

            // A new if chain begins here, so names 6 to 9 are tested even when a branch above has
            // already run; when none above matched, power is still 0 at this point, and the power
            // + sums below give the same result as a plain assignment.
            if (planetName.equals(PlanetScreen.PLANET_NAMES[6])) {
                //trilopia

                GameView.level.backgroundLayer.setImage(AppUtils.loadBitmapPercent("trilopia", 100, 100, 1));
                //Region bitmaps

                //wides
                maps.add(AppUtils.loadBitmapPercent("trilopia_wides", 10.9, 28.7, 2));

                //lodes
                maps.add(AppUtils.loadBitmapPercent("trilopia_lodes", 11.9, 25.7, 2));

                //basetropi
                maps.add(AppUtils.loadBitmapPercent("trilopia_basetropi", 19.9, 25.7, 2));

                //basle
                maps.add(AppUtils.loadBitmapPercent("trilopia_basle", 11, 23.7, 2));

                //barite
                maps.add(AppUtils.loadBitmapPercent("trilopia_barite", 12.23, 27.62, 2));

                //curist
                maps.add(AppUtils.loadBitmapPercent("trilopia_curist", 11.71, 33.855, 2));

                //reseti
                maps.add(AppUtils.loadBitmapPercent("trilopia_reseti", 14.7105, 24.44039270687237, 2));

                //teseti
                maps.add(AppUtils.loadBitmapPercent("trilopia_teseti", 10.52631578947368, 20.47685834502104, 2));


                // Trilopia starts from screen percentages and switches from GameView.percentOf to
                // direct multipliers of screenSize from Barite on.
                PointD topLeftCoordPlace = new PointD(GameView.percentOf(GameView.screenSize.x, 27.200000762939453), GameView.percentOf(GameView.screenSize.y, 22));


                //--------------------------------wides--Main--------------------------------//

                //#0
                regions.add(new Country("Wides", maps.get(0), topLeftCoordPlace.toPoint(), host));
                regions.get(0).setStats(0.8600000143051147, 0.7599999904632568, 0.6200000047683716, 0.4099999964237213, 0.5400000214576721, 1.2436857E07, new ArrayList<Integer>(Arrays.asList(1)), new ArrayList<Integer>(), new ArrayList<Integer>());

                //--------------------------------lodes--------------------------------//
                topLeftCoordPlace.setXY(GameView.percentOf(GameView.screenSize.x, 31.5), GameView.percentOf(GameView.screenSize.y, 41.599998474121094));
                //#1
                regions.add(new Country("Lodes", maps.get(1), topLeftCoordPlace.toPoint(), host));
                regions.get(1).setStats(0.8100000023841858, 0.7099999785423279, 0.5299999713897705, 0.6499999761581421, 0.5099999904632568, 1.5627925E07, new ArrayList<Integer>(Arrays.asList(0, 2, 3)), new ArrayList<Integer>(), new ArrayList<Integer>());


                //--------------------------------basetropi--------------------------------//
                topLeftCoordPlace.setXY(GameView.percentOf(GameView.screenSize.x, 40.5), GameView.percentOf(GameView.screenSize.y, 56.900001525878906));
                //#2
                regions.add(new Country("Basetropi", maps.get(2), topLeftCoordPlace.toPoint(), host));
                regions.get(2).setStats(0.550000011920929, 0.44999998807907104, 0.550000011920929, 0.8799999952316284, 0.5299999713897705, 2.3262957E07, new ArrayList<Integer>(Arrays.asList(1, 3, 4)), new ArrayList<Integer>(), new ArrayList<Integer>());


                //--basle--//
                topLeftCoordPlace.setXY(GameView.percentOf(GameView.screenSize.x, 41.099998474121094), GameView.percentOf(GameView.screenSize.y, 39.54999923706055));
                //#3
                regions.add(new Country("Basle", maps.get(3), topLeftCoordPlace.toPoint(), host));
                regions.get(3).setStats(0.5799999833106995, 0.5199999809265137, 0.6100000143051147, 0.7799999713897705, 0.550000011920929, 2.2032952E07, new ArrayList<Integer>(Arrays.asList(1, 2,4,5)), new ArrayList<Integer>(), new ArrayList<Integer>());


                //--barite--//
                topLeftCoordPlace.setXY(GameView.screenSize.x * 0.5, GameView.screenSize.y * 0.41);
                //#4
                regions.add(new Country("Barite", maps.get(4), topLeftCoordPlace.toPoint(), host));
                // Barite sits at half the screen width and 41 percent of its height, 800 by 369 on
                // a 1600 by 900 screen.
                regions.get(4).setStats(0.5899999737739563, 0.5299999713897705, 0.6600000262260437, 0.800000011920929, 0.5600000023841858, 2.3025295E07, new ArrayList<Integer>(Arrays.asList(6,2,4,5)), new ArrayList<Integer>(), new ArrayList<Integer>());


                //--curist--//
                topLeftCoordPlace.setXY(GameView.screenSize.x * 0.4473, GameView.screenSize.y * 0.1136);
                //#5
                regions.add(new Country("Curist", maps.get(5), topLeftCoordPlace.toPoint(), host));
                regions.get(5).setStats(0.7799999713897705, 0.5099999904632568, 0.9100000262260437, 0.7200000286102295, 0.9900000095367432, 1.3436953E07, new ArrayList<Integer>(Arrays.asList(3,4)), new ArrayList<Integer>(), new ArrayList<Integer>());
                // Curist is the only Trilopia region given a cureBoost, 1.9; regions never
                // assigned one keep whatever Country sets.
                regions.get(5).cureBoost = 1.9;


                //--reseti--//
                topLeftCoordPlace.setXY(GameView.screenSize.x * 0.5746052, GameView.screenSize.y * 0.39031);
                //#6
                regions.add(new Country("Reseti", maps.get(6), topLeftCoordPlace.toPoint(), host));
                regions.get(6).setStats(0.699999988079071, 0.699999988079071, 0.6700000166893005, 0.4099999964237213, 0.7599999904632568, 2.1425925E07, new ArrayList<Integer>(Arrays.asList(4,7)), new ArrayList<Integer>(), new ArrayList<Integer>());
                // Reseti and Teseti are the only scaled Trilopia regions, at 1.9 and 2.3.
                regions.get(6).scale = 1.9;




                //--teseti--//
                topLeftCoordPlace.setXY(GameView.screenSize.x * 0.6768947368, GameView.screenSize.y * 0.36008415);
                //#7
                regions.add(new Country("Teseti", maps.get(7), topLeftCoordPlace.toPoint(), host));
                // Teseti's 21,525,925 ends this branch's total: 12,436,857 + 15,627,925 +
                // 23,262,957 + 22,032,952 + 23,025,295 + 13,436,953 + 21,425,925 + 21,525,925 =
                // 152,774,789.
                regions.get(7).setStats(0.7200000286102295, 0.7300000190734863, 0.699999988079071, 0.3400000035762787, 0.7799999713897705, 2.1525925E07, new ArrayList<Integer>(Arrays.asList(6)), new ArrayList<Integer>(), new ArrayList<Integer>());
                regions.get(7).scale = 2.3;



                // total power of all regions
                power = power + 1.2436857E07 + 1.5627925E07 + 2.3262957E07 + 2.2032952E07 + 2.3025295E07 + 1.3436953E07
                        + 2.1425925E07 + 2.1525925E07;


        }else if (planetName.equals(PlanetScreen.PLANET_NAMES[7])) {

            // Hell map: three regions are pinned to the right screen edge and three to the left,
            // with Erebos placed between them.
            GameView.level.backgroundLayer.setImage(AppUtils.loadBitmapPercent("hell_map", 100, 100, 1));

            //orpheus
            maps.add(AppUtils.loadBitmapPercent("hell_orpheus", 19.5, 23.8, 2));


            //inpu
            maps.add(AppUtils.loadBitmapPercent("hell_inpu", 23.8125, 37, 2));

            //gwyn
            maps.add(AppUtils.loadBitmapPercent("hell_gwyn", 21.875, 30.60453400503778, 2));

            //Erebos
            maps.add(AppUtils.loadBitmapPercent("hell_erebos", 24.07291012, 26.95214106, 2));

            //Down
            maps.add(AppUtils.loadBitmapPercent("hell_down", 26.90131992, 34.50881612, 2));

            //Cerberus
            maps.add(AppUtils.loadBitmapPercent("hell_cerberus", 16.09050911, 47.22921914, 2));

            //Anubis
            maps.add(AppUtils.loadBitmapPercent("hell_anubis", 21.62162162, 39.42065491, 2));

            // Orpheus is right-aligned: x is the screen width minus its bitmap width, so its right
            // edge meets the screen's; a 390-pixel bitmap on a 1600-pixel screen gives x 1210,
            // which is why the bitmap must be loaded before this point is built.
            PointD topLeftCoordPlace = new PointD(GameView.screenSize.x - maps.get(0).getWidth(), GameView.screenSize.y * 0.622);

            regions.add(new Country("Orpheus", maps.get(0), topLeftCoordPlace.toPoint(), host));
            // Orpheus's sixth value, 332,452, is the smallest on this planet.
            regions.get(0).setStats(0.7599999904632568, 0.7799999713897705, 0.5400000214576721, 0.4099999964237213, 0.5099999904632568, 332452.0, new ArrayList<Integer>(Arrays.asList(1)), new ArrayList<Integer>(Arrays.asList(3)), new ArrayList<Integer>());

            // Inpu and Gwyn repeat the right-edge rule with their own bitmap widths, at 30 percent
            // and about 8.8 percent of the screen height.
            topLeftCoordPlace.setXY(GameView.screenSize.x - maps.get(1).getWidth(), GameView.screenSize.y * 0.300);

            regions.add(new Country("Inpu", maps.get(1), topLeftCoordPlace.toPoint(), host));
            regions.get(1).setStats(0.5400000214576721, 0.44999998807907104, 0.550000011920929, 0.23000000417232513, 0.4300000071525574, 4.6343521E07, new ArrayList<Integer>(Arrays.asList(0, 2)), new ArrayList<Integer>(), new ArrayList<Integer>());

            topLeftCoordPlace.setXY(GameView.screenSize.x - maps.get(2).getWidth(), GameView.screenSize.y * 0.0881612090680101);

            regions.add(new Country("Gwyn", maps.get(2), topLeftCoordPlace.toPoint(), host));
            regions.get(2).setStats(0.7099999785423279, 0.6899999976158142, 0.6800000071525574, 0.550000011920929, 0.5400000214576721, 1.8342025E07, new ArrayList<Integer>(Arrays.asList(1)), new ArrayList<Integer>(Arrays.asList(3)), new ArrayList<Integer>());

            // Erebos is the one region not pinned to an edge, at about 26.6 percent of the width
            // and 47.4 percent of the height.
            topLeftCoordPlace.setXY(GameView.screenSize.x * 0.265870522, GameView.screenSize.y * 0.473551637);

            regions.add(new Country("Erebos", maps.get(3), topLeftCoordPlace.toPoint(), host));
            // Erebos's first list is empty, its second holds 0 and 2 and its third 4 and 6; its
            // first two stats, 1.4 and about 1.45, are above 1.
            regions.get(3).setStats(1.399999976158142, 1.4500000476837158, 0.8899999856948853, 0.28999999165534973, 0.9900000095367432, 5.235361E06, new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(0, 2)), new ArrayList<Integer>(Arrays.asList(4, 6)));

            // Down, Cerberus and Anubis use screenSize.x times 0.0, which is 0, so all three sit
            // on the left edge.
            topLeftCoordPlace.setXY(GameView.screenSize.x * 0.0, GameView.screenSize.y * 0.580604534);

            regions.add(new Country("Down", maps.get(4), topLeftCoordPlace.toPoint(), host));
            // Down repeats the five leading stats and the sixth value, 21,425,925, of Trilopia's
            // Reseti; the two are separate Country objects on different planets.
            regions.get(4).setStats(0.699999988079071, 0.699999988079071, 0.6700000166893005, 0.4099999964237213, 0.7599999904632568, 2.1425925E07, new ArrayList<Integer>(Arrays.asList(5)), new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(3)));

            topLeftCoordPlace.setXY(GameView.screenSize.x * 0.0, GameView.screenSize.y * 0.26070529);

            regions.add(new Country("Cerberus", maps.get(5), topLeftCoordPlace.toPoint(), host));
            regions.get(5).setStats(0.5400000214576721, 0.44999998807907104, 0.44999998807907104, 0.4399999976158142, 0.3400000035762787, 5.2035261E07, new ArrayList<Integer>(Arrays.asList(4, 6)), new ArrayList<Integer>(), new ArrayList<Integer>());

            topLeftCoordPlace.setXY(GameView.screenSize.x * 0.0, GameView.screenSize.y * 0.088161209);

            regions.add(new Country("Anubis", maps.get(6), topLeftCoordPlace.toPoint(), host));
            regions.get(6).setStats(0.8500000238418579, 0.7099999785423279, 0.699999988079071, 0.949999988079071, 0.949999988079071, 1.7023425E07, new ArrayList<Integer>(Arrays.asList(5)), new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(3)));

            // The Hell total is 332,452 + 46,343,521 + 18,342,025 + 5,235,361 + 21,425,925 +
            // 52,035,261 + 17,023,425 = 160,737,970.
            power = power + 332452.0 + 4.6343521E07 + 1.8342025E07 + 5.235361E06 + 2.1425925E07 + 5.2035261E07 + 1.7023425E07;



        }else if (planetName.equals(PlanetScreen.PLANET_NAMES[8])) {
            // Trails places all six regions with direct float multipliers of screenSize and sets
            // cureBoost on three of them.
            GameView.level.backgroundLayer.setImage(AppUtils.loadBitmapPercent("trails_map", 100, 100, 1));

            maps.add(AppUtils.loadBitmapPercent("trails_safi", 12.9375, 21.4, 2));

            maps.add(AppUtils.loadBitmapPercent("trails_coast", 17.6875, 41.1, 2));

            maps.add(AppUtils.loadBitmapPercent("trails_speer", 17.375, 33.1, 2));

            maps.add(AppUtils.loadBitmapPercent("trails_geti", 15.6875, 25.8, 2));

            maps.add(AppUtils.loadBitmapPercent("trails_basgi", 13.875, 20.6, 2));

            maps.add(AppUtils.loadBitmapPercent("trails_cika", 11.625, 25.4, 2));

            // Safi starts at about 142 by 334.8 on a 1600 by 900 screen.
            PointD topLeftCoordPlace = new PointD(GameView.screenSize.x * 0.08875f, GameView.screenSize.y * 0.372f);

            regions.add(new Country("Safi", maps.get(0), topLeftCoordPlace.toPoint(), host));
            regions.get(0).setStats(.550000011920929, .5400000214576721, .5400000214576721, .4099999964237213, .8500000238418579, 1.4536758E07, new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(1)), new ArrayList<Integer>(Arrays.asList(5)));
            regions.get(0).scale = 0.7;
            // Safi's cureBoost of 2 is the largest on Trails; Geti gets 1.9 and Basgi 1.3.
            regions.get(0).cureBoost = 2;

            topLeftCoordPlace.setXY(GameView.screenSize.x * 0.305f, GameView.screenSize.y * 0.189f);

            regions.add(new Country("Coast", maps.get(1), topLeftCoordPlace.toPoint(), host));
            regions.get(1).setStats(.3499999940395355, .7599999904632568, .6700000166893005, .23000000417232513,  .8100000023841858, 1.8765376E07, new ArrayList<Integer>(Arrays.asList(2)), new ArrayList<Integer>(Arrays.asList(0)), new ArrayList<Integer>());
            // Coast's scale, 3.3, is the largest on this planet; Safi is scaled to 0.7 and Cika to
            // 1.6, and the rest are left unset.
            regions.get(1).scale = 3.3;


            topLeftCoordPlace.setXY(GameView.screenSize.x * 0.353125f, GameView.screenSize.y * 0.14f);

            regions.add(new Country("Speer", maps.get(2), topLeftCoordPlace.toPoint(), host));
            regions.get(2).setStats(.5400000214576721, .8199999928474426, .6499999761581421, .9100000262260437, .4300000071525574, 2.1345764E07, new ArrayList<Integer>(Arrays.asList(1)), new ArrayList<Integer>(Arrays.asList(3)), new ArrayList<Integer>());

            topLeftCoordPlace.setXY(GameView.screenSize.x * 0.57625f, GameView.screenSize.y * 0.211f);

            regions.add(new Country("Geti", maps.get(3), topLeftCoordPlace.toPoint(), host));
            regions.get(3).setStats(0.6000000238418579, 0.9200000166893005, 0.6700000166893005, .8700000047683716, .4300000071525574, 2.3543765E07, new ArrayList<Integer>(Arrays.asList(4)), new ArrayList<Integer>(Arrays.asList(2)), new ArrayList<Integer>());
            regions.get(3).cureBoost = 1.9;


            // Basgi shares Geti's X fraction, 0.57625, and sits lower, at 0.388 of the height
            // instead of 0.211.
            topLeftCoordPlace.setXY(GameView.screenSize.x * 0.57625f, GameView.screenSize.y * 0.388f);

            regions.add(new Country("Basgi", maps.get(4), topLeftCoordPlace.toPoint(), host));
            regions.get(4).setStats(0.7599999904632568, 0.5600000023841858, 0.5299999713897705, 0.4000000059604645, 0.7799999713897705, 2.6546876E07, new ArrayList<Integer>(Arrays.asList(3)), new ArrayList<Integer>(Arrays.asList(5)), new ArrayList<Integer>());
            regions.get(4).cureBoost = 1.3;


            topLeftCoordPlace.setXY(GameView.screenSize.x * 0.80875f, GameView.screenSize.y * 0.279f);

            regions.add(new Country("Cika", maps.get(5), topLeftCoordPlace.toPoint(), host));
            regions.get(5).setStats(0.9100000262260437, 0.699999988079071, 0.5799999833106995, 0.4099999964237213, 0.9300000071525574, 3.0876345E07, new ArrayList<Integer>(), new ArrayList<Integer>(Arrays.asList(4)), new ArrayList<Integer>(Arrays.asList(0)));
            regions.get(5).scale = 1.6;


            // The Trails total is 14,536,758 + 18,765,376 + 21,345,764 + 23,543,765 + 26,546,876 +
            // 30,876,345 = 135,614,884.
            power = power + 1.4536758E07 + 1.8765376E07 + 2.1345764E07 + 2.3543765E07 + 2.6546876E07 + 3.0876345E07;
        } else if (planetName.equals(PlanetScreen.PLANET_NAMES[9])) {
            // Blob has four regions, and each one's first list names the other three.
            GameView.level.backgroundLayer.setImage(AppUtils.loadBitmapPercent("blob_map", 100, 100, 1));

            maps.add(AppUtils.loadBitmapPercent("blob_giod", 25.8125, 27.9, 2));

            maps.add(AppUtils.loadBitmapPercent("blob_nod", 25.8125, 27.9, 2));

            maps.add(AppUtils.loadBitmapPercent("blob_nalkaka", 18.8125, 32.5, 2));

            maps.add(AppUtils.loadBitmapPercent("blob_chavha", 25.5, 41.3, 2));


            // Giod sits at about 476 by 79.2 on a 1600 by 900 screen; its cureBoost, 3.1, is the
            // largest value assigned in this method.
            PointD topLeftCoordPlace = new PointD(GameView.screenSize.x * 0.2975f, GameView.screenSize.y * 0.088f);
            regions.add(new Country("Giod", maps.get(0), topLeftCoordPlace.toPoint(), host));
            regions.get(0).setStats(.5600000023841858, .6499999761581421, .5400000214576721, .5699999928474426, .6000000238418579, 4.3654765E07, new ArrayList<Integer>(Arrays.asList(1, 2, 3)), new ArrayList<Integer>(), new ArrayList<Integer>());
            regions.get(0).cureBoost = 3.1;


            topLeftCoordPlace.setXY(GameView.screenSize.x * 0.4475f, GameView.screenSize.y * 0.097f);
            // #1
            regions.add(new Country("Nod", maps.get(1), topLeftCoordPlace.toPoint(), host));
            regions.get(1).setStats(.5400000214576721, .44999998807907104, .550000011920929, .23000000417232513, .4300000071525574, 5.2343769E07, new ArrayList<Integer>(Arrays.asList(0, 2, 3)), new ArrayList<Integer>(), new ArrayList<Integer>());
            regions.get(1).scale = 2.3;


            topLeftCoordPlace.setXY(GameView.screenSize.x * 0.30625f, GameView.screenSize.y * 0.3f);
            // #2
            regions.add(new Country("Nalkaka", maps.get(2), topLeftCoordPlace.toPoint(), host));
            regions.get(2).setStats(.6000000238418579, .6000000238418579, .6499999761581421, .550000011920929, .5600000023841858, 4.5678243E07, new ArrayList<Integer>(Arrays.asList(0, 1, 3)), new ArrayList<Integer>(), new ArrayList<Integer>());
            regions.get(2).scale = 3.3;


            topLeftCoordPlace.setXY(GameView.screenSize.x * 0.45125f, GameView.screenSize.y * 0.231f);
            // #3
            regions.add(new Country("Chavha", maps.get(3), topLeftCoordPlace.toPoint(), host));
            // Chavha gets about 0.99 for all five leading stats, and a cureBoost of 3.0.
            regions.get(3).setStats(.9900000095367432, .9900000095367432, .9900000095367432, .9900000095367432, .9900000095367432, 3.8676457E07, new ArrayList<Integer>(Arrays.asList(0, 1, 2)), new ArrayList<Integer>(), new ArrayList<Integer>());
            regions.get(3).cureBoost = 3.0;


            // The Blob total is 43,654,765 + 52,343,769 + 45,678,243 + 38,676,457 = 180,353,234.
            power = power + 4.3654765E07 + 5.2343769E07 + 4.5678243E07 + 3.8676457E07;
        }


            // Reached after both chains whatever matched, so statsPanel always receives a total,
            // the one summed by the matching branch.
            GameView.level.statsPanel.setTotal(power);
            // Reset to 0 on every load, after setTotal; nothing in this class reads it.
            AppUtils.nextCountryIndex = 0;

    }

    /**
     * Frees bitmaps through the static GameView.level, not through this object's maps or regions
     * lists, so it reaches only the background and the countries the level currently holds.
     */
    public void release() {
        // If either the background image or the level's country list is null, nothing is released
        // at all, country bitmaps included.
        if (GameView.level.backgroundLayer.image != null && GameView.level.countries != null) {
            // The background is recycled before the country bitmaps. Any draw of
            // GameView.level.backgroundLayer after this call would use a recycled bitmap.
            GameView.level.backgroundLayer.image.recycle();
            for (Country country : GameView.level.countries) {
                // Called once for each country in GameView.level.countries, in list order.
                country.releaseBitmap();
            }
        }

    }

}

package com.telvorio.pandemic.engine;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.telvorio.pandemic.functions.Functions;
import com.telvorio.pandemic.functions.Vertex2D;
import com.telvorio.pandemic.mainmenu.WorldSelectionScreen;
import com.telvorio.pandemic.objects.Country;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds the countries of one selected world as part of construction. It installs the world's
 * background on MainEngine.mCurrentLevel, loads one bitmap per country, and creates the Country
 * objects in a fixed order. Each country gets a screen position, attributes and neighbour index
 * lists, and the world's total population goes to the level's counter box. All map data is written
 * inline per world.
 */
public class WorldMapCreator {

    //pointer to parent class
    private MainEngine mMainEngine;

    // A array list of all the countries of the World
    public ArrayList<Country> mCountryArrayList;
    /**
     * Holds one bitmap per country, indexed the same way as mCountryArrayList. The background
     * bitmap is not kept here; it is handed to the level's background instead.
     */
    private ArrayList<Bitmap> mBitmapArrayListBase;
    public Paint mBackgroundPaint;

    /*******************************************************************
     Constructor
     *******************************************************************/

    public WorldMapCreator(MainEngine theMainEngine, String World){
        // Both lists are created before CreateCountrys runs, because that method appends to them
        // and reads them back by index.
        mCountryArrayList = new ArrayList<>();
        mBitmapArrayListBase = new ArrayList<>();
        mBackgroundPaint = new Paint();
        //get the main engine
        mMainEngine = theMainEngine;
        //enter the details of the countries

        CreateCountrys(World);
        // mTotalCountries gets the last valid country index, one less than the number of country
        // bitmaps. Earth loads 18 bitmaps, so it becomes 17. A world name that matches no branch
        // leaves the list empty and gives -1. It is read only after CreateCountrys, because the
        // list is filled there.
        Country.mTotalCountries = mBitmapArrayListBase.size() - 1;


    }

    /**
     * Frees the bitmaps of the level in MainEngine.mCurrentLevel, not only the bitmaps this
     * instance loaded. Nothing is recycled unless both the background bitmap and the country list
     * are non-null. A null background therefore also leaves the country bitmaps untouched.
     */
    public void clearBitmaps(){
        if(MainEngine.mCurrentLevel.mBackground.mBackgroundBitmap != null && MainEngine.mCurrentLevel.mCountryArrayList != null){
            // After recycle() the background bitmap cannot be drawn again. This must run only once
            // the level is no longer being rendered.
            MainEngine.mCurrentLevel.mBackground.mBackgroundBitmap.recycle();
            for(Country EachCountry : MainEngine.mCurrentLevel.mCountryArrayList){
                EachCountry.clearCountryBitmap();
            }
        }
    }


    /**
     * Fills the lists for the named world. Each branch loads its bitmaps first, because later
     * positions read their widths and heights, and then adds countries in index order. When World
     * matches no planet name, both lists stay empty and a population of 0 is reported.
     */
    private void CreateCountrys(String World){

        // This is a double because a world's total can pass the int range. Earth's eighteen
        // populations add up to 6,436,665,843, about three times the int limit of 2,147,483,647.
        // Adding them as ints would wrap around.
        double WorldPopulation = 0;

        // World is compared with equals, so it must be non-null and must match a planet name
        // exactly, case included. Earth is entry 1 of mPlanetNameList, not entry 0. The order of
        // the else-if tests below follows the indices 0 to 9.
        if(World.equals(WorldSelectionScreen.mPlanetNameList[1]))
        {

            // This needs MainEngine.mCurrentLevel and its mBackground to exist before a
            // WorldMapCreator is constructed, since the background is installed during
            // construction.
            MainEngine.mCurrentLevel.mBackground.setBackgroundBitmap(Functions.getBitmapSizedPercentage("earth_map", 100, 100, 1));

            //add the bitmaps to array (the background is not added)
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("north_america", 32.1875, 33.17599460552933, 2));
            // The order of these adds fixes each bitmap's index: north_america above is 0,
            // central_america 1, and so on up to iceland at 17. Countries are tied to bitmaps by
            // that position, not by name.
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("central_america", 14.671875, 14.733648010788942, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("north_south_america", 13.703125, 26.331759946055293, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("south_south_america", 7.46875, 23.12879298718813, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("europe", 14.50000, 22.117329737019556, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("russia", 41.359375, 24.14025623735671, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("east_asia", 19.59375, 33.17599460552933, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("middle_east", 18.515625, 24.747134187457856, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("india", 6.59375, 18.54349291975725, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("north_africa", 17.28125, 17.12744436952124, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("central_africa", 19.34375, 22.791638570465274, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("south_africa", 6.3125, 10.249494268374916, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("madagascar", 1.78125, 8.867161159811193, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("asean", 19.21875, 22.791638570465274, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("australia", 11.56250, 21.105866486850978, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("new_zealand", 3.25, 7.923128792987188, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("greenland", 16.15625, 14.430209035738368, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("iceland", 2.84375, 2.225219150370870, 2));

            //Add North America
            Vertex2D Padding, NextCountry; {
                // The first country's position comes from mScreenDimentions, so the screen size
                // must be known before the map is built.
                Padding = new Vertex2D(
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, 3.34f),
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, 5));
                // NextCountry and Padding refer to the same Vertex2D object, so every SetX, SetY
                // or Set below also moves Padding. Each later read of Padding.dX or Padding.dY
                // returns the position last set, not the starting padding. That is why the chained
                // offsets below add up from one country to the next.
                NextCountry = Padding;

                // The get(0) to get(17) calls below return the country just added only because
                // both lists start empty in the constructor and each country is appended in order.
                // Bitmap index i goes with country index i, so the two lists must keep the same
                // order.
                mCountryArrayList.add(new Country("North America", mBitmapArrayListBase.get(0), Padding.ReturnPoint(), mMainEngine));
                // The three lists hold indices into mCountryArrayList for this world only. Adding,
                // removing or reordering a country shifts every later index and breaks each list
                // that names it. Every index must stay below the world's country count, which is
                // 18 here.
                mCountryArrayList.get(0).SetAttributes(0.50, 0.50, .91f, .28f, .95f, 528720588,
                        new ArrayList<>(Arrays.asList(1)),
                        new ArrayList<>(Arrays.asList(16)),
                        new ArrayList<>(Arrays.asList(4)));
                // This running sum repeats the population passed to SetAttributes just above. The
                // two literals are written separately, so a changed population must be edited in
                // both places or the reported world total will disagree with the countries.
                WorldPopulation = WorldPopulation + 528720588;
                mCountryArrayList.get(0).mCountryResistanceMultiplyer = 0.8;
                //Move X so bottom of details are in next country
                NextCountry.SetX(Padding.dX + MainEngine.GetPercentage(mBitmapArrayListBase.get(0).getWidth(), 47.00));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(Padding.dY + MainEngine.GetPercentage(mBitmapArrayListBase.get(0).getHeight(), 85.5));


                // Central America's position was derived from North America's position and the
                // size of the north_america bitmap. Resizing that bitmap above also moves Central
                // America and every country chained after it.
                mCountryArrayList.add(new Country("Central America", mBitmapArrayListBase.get(1), NextCountry.ReturnPoint(), mMainEngine));
                mCountryArrayList.get(1).SetAttributes(0.32f, 0.84f, .78f, .52f, .42f, 80909001,
                        new ArrayList<>(Arrays.asList(0, 2)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 80909001;
                mCountryArrayList.get(1).mCountryResistanceMultiplyer = 0.8;
                //Move X so bottom of details are in next country
                NextCountry.SetX(NextCountry.dX + MainEngine.GetPercentage(mBitmapArrayListBase.get(1).getWidth(), 57.00));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(NextCountry.dY + MainEngine.GetPercentage(mBitmapArrayListBase.get(1).getHeight(), 73.5));


                // This position is chained from Central America's point and bitmap size. Any
                // change earlier in the chain carries through to here.
                mCountryArrayList.add(new Country("North South America", mBitmapArrayListBase.get(2), NextCountry.ReturnPoint(), mMainEngine));
                mCountryArrayList.get(2).SetAttributes(0.36f, 0.78f, .71f, .61f, .44f, 285742554,
                        new ArrayList<>(Arrays.asList(1, 3)),
                        new ArrayList<>(Arrays.asList(10)),
                        new ArrayList<>(Arrays.asList(4)));
                WorldPopulation = WorldPopulation + 285742554;
                mCountryArrayList.get(2).mCountryResistanceMultiplyer = 0.8;
                //Move X so bottom of details are in next country
                NextCountry.SetX(NextCountry.dX + MainEngine.GetPercentage(mBitmapArrayListBase.get(2).getWidth(), 13.5));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(NextCountry.dY + MainEngine.GetPercentage(mBitmapArrayListBase.get(2).getHeight(), 74.2f));



                // South South America is the last country placed relative to the one before it.
                // The next step resets the point from the screen size alone.
                mCountryArrayList.add(new Country("South South America", mBitmapArrayListBase.get(3), NextCountry.ReturnPoint(), mMainEngine));
                mCountryArrayList.get(3).SetAttributes(0.52f, 0.69f, .69f, .67f, .42f, 142542854,
                        new ArrayList<>(Arrays.asList(2)),
                        new ArrayList<>(Arrays.asList(11)),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 142542854;
                mCountryArrayList.get(3).mCountryResistanceMultiplyer = 0.8;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, 47.20f));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, 8.3f));

            }
            //Add Europe
            {
                // From Europe onward, each position is set from the screen size only and does not
                // read the previous point. These countries can be moved or reordered without
                // shifting their neighbours, but the list indices still change if the order
                // changes.
                mCountryArrayList.add(new Country("Europe", mBitmapArrayListBase.get(4), NextCountry.ReturnPoint(), mMainEngine));
                mCountryArrayList.get(4).SetAttributes(0.70f, 0.40f, 0.97f, 0.85f, 0.92f, 738199000,
                        new ArrayList<>(Arrays.asList(5, 7)),
                        new ArrayList<>(Arrays.asList(17)),
                        new ArrayList<>(Arrays.asList(0, 2)));
                WorldPopulation = WorldPopulation + 738199000;
                mCountryArrayList.get(4).mCountryResistanceMultiplyer = 0.8;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, (58.75)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, 4));


                // Russia's neighbour list names Europe (4) and East Asia (6) by index, so those
                // two must keep their places in the add order.
                mCountryArrayList.add(new Country("Russia", mBitmapArrayListBase.get(5), NextCountry.ReturnPoint(), mMainEngine));
                mCountryArrayList.get(5).SetAttributes(0.92f, 0.52f, 0.83f, 0.72f, 0.93f, 141930000,
                        new ArrayList<>(Arrays.asList(4, 6)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 141930000;
                mCountryArrayList.get(5).mCountryResistanceMultiplyer = 0.8;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, (71.50)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, 17.5));

            }

            //Add the remaining countries
            {

                mCountryArrayList.add(new Country("East Asia", mBitmapArrayListBase.get(6), NextCountry.ReturnPoint(), mMainEngine));
                // Every population is written as an int literal, and 1726543888 is already close
                // to 2,147,483,647. A single population above that limit would not compile as
                // written.
                mCountryArrayList.get(6).SetAttributes(0.42f, 0.57f, 0.79f, 0.91f, 0.88f, 1726543888,
                        new ArrayList<>(Arrays.asList(5, 8, 7, 13)),
                        new ArrayList<>(Arrays.asList(13)),
                        new ArrayList<>(Arrays.asList(14)));
                WorldPopulation = WorldPopulation + 1726543888;
                mCountryArrayList.get(6).mCountryResistanceMultiplyer = 0.8;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, (55.00)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, 19.5));


                mCountryArrayList.add(new Country("Middle East", mBitmapArrayListBase.get(7), NextCountry.ReturnPoint(), mMainEngine));
                // Middle East names five neighbours by index; each of them must be added in this
                // branch, or the index points at nothing.
                mCountryArrayList.get(7).SetAttributes(0.32f, 0.90f, 0.45f, 0.50, 0.47f, 384218000,
                        new ArrayList<>(Arrays.asList(4, 5, 6, 8, 9)), new ArrayList<>(), new ArrayList<>());
                WorldPopulation += 384218000;
                mCountryArrayList.get(7).mCountryResistanceMultiplyer = 0.8;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, (69.5)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, 30.5));


                mCountryArrayList.add(new Country("India", mBitmapArrayListBase.get(8), NextCountry.ReturnPoint(), mMainEngine));
                mCountryArrayList.get(8).SetAttributes(0.62f, 0.72f, 0.41f, 0.73f, 0.62f, 1241491960,
                        new ArrayList<>(Arrays.asList(7, 6)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 1241491960;
                mCountryArrayList.get(8).mCountryResistanceMultiplyer = 0.8;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, (45.00)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, 28.7f));


                mCountryArrayList.add(new Country("North Africa", mBitmapArrayListBase.get(9), NextCountry.ReturnPoint(), mMainEngine));
                mCountryArrayList.get(9).SetAttributes(0.10f, 0.80f, 0.30f, 0.40f, 0.20f, 195637341,
                        new ArrayList<>(Arrays.asList(7, 10)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 195637341;
                mCountryArrayList.get(9).mCountryResistanceMultiplyer = 0.8;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, (45.5)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, 42.0));


                mCountryArrayList.add(new Country("Central Africa", mBitmapArrayListBase.get(10), NextCountry.ReturnPoint(), mMainEngine));
                mCountryArrayList.get(10).SetAttributes(0.33f, 0.97f, 0.13f, 0.56f, 0.13f, 253423783,
                        new ArrayList<>(Arrays.asList(11, 9)),
                        new ArrayList<>(Arrays.asList(12, 2)),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 253423783;
                mCountryArrayList.get(10).mCountryResistanceMultiplyer = 0.8;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, (54.0)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, 62.5));


                mCountryArrayList.add(new Country("South Africa", mBitmapArrayListBase.get(11), NextCountry.ReturnPoint(), mMainEngine));
                mCountryArrayList.get(11).SetAttributes(0.44f, 0.73f, 0.53f, 0.65f, 0.77f, 67324853,
                        new ArrayList<>(Arrays.asList(10)),
                        new ArrayList<>(Arrays.asList(3, 12)),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 67324853;
                mCountryArrayList.get(11).mCountryResistanceMultiplyer = 0.8;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, (62.4f)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, 58.5));


                mCountryArrayList.add(new Country("Madagascar", mBitmapArrayListBase.get(12), NextCountry.ReturnPoint(), mMainEngine));
                // Madagascar's first list is empty, so its only links are through the second list,
                // which points to South Africa and Central Africa.
                mCountryArrayList.get(12).SetAttributes(0.77f, 0.77f, 0.10f, 0.55f, 0.10f, 21315135,
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(11, 10)),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 21315135;
                mCountryArrayList.get(12).mCountryResistanceMultiplyer = 0.2;
                mCountryArrayList.get(12).mCountryResistanceMultiplyer = 0.8;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, (76.1f)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, 36.0));



                mCountryArrayList.add(new Country("Asean", mBitmapArrayListBase.get(13), NextCountry.ReturnPoint(), mMainEngine));
                mCountryArrayList.get(13).SetAttributes(0.24f, 0.76f, 0.55f, 0.55f, 0.61f, 601265851,
                        new ArrayList<>(Arrays.asList(14, 6)),
                        new ArrayList<>(Arrays.asList(6)),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 601265851;
                mCountryArrayList.get(13).mCountryResistanceMultiplyer = 0.8;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, (81.7f)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, 57));



                mCountryArrayList.add(new Country("Australia", mBitmapArrayListBase.get(14), NextCountry.ReturnPoint(), mMainEngine));
                mCountryArrayList.get(14).SetAttributes(0.13f, 0.88f, 0.91f, 0.92f, 0.85f, 22620600,
                        new ArrayList<>(Arrays.asList(13)),
                        new ArrayList<>(Arrays.asList(15)),
                        new ArrayList<>(Arrays.asList(6)));
                WorldPopulation = WorldPopulation + 22620600;
                mCountryArrayList.get(14).mCountryResistanceMultiplyer = 0.8;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, (96.7f)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, 72.0));



                mCountryArrayList.add(new Country("New Zealand", mBitmapArrayListBase.get(15), NextCountry.ReturnPoint(), mMainEngine));
                mCountryArrayList.get(15).SetAttributes(0.17f, 0.55f, 0.90f, 0.78f, 0.55f, 4405200,
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(14)),
                        new ArrayList<>());
                WorldPopulation += 4405200;
                // New Zealand, Greenland and Iceland get 0.2, where the other Earth countries here
                // get 0.8.
                mCountryArrayList.get(15).mCountryResistanceMultiplyer = 0.2;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, (29.7f)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, 1.5));



                mCountryArrayList.add(new Country("Greenland", mBitmapArrayListBase.get(16), NextCountry.ReturnPoint(), mMainEngine));
                mCountryArrayList.get(16).SetAttributes(0.87f, 0.13f, 0.78f, 0.43f, 0.32f, 56235,
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(0, 17)),
                        new ArrayList<>());
                WorldPopulation += 56235;
                mCountryArrayList.get(16).mCountryResistanceMultiplyer = 0.2;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, (43.7f)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, 11.0));



                mCountryArrayList.add(new Country("Iceland", mBitmapArrayListBase.get(17), NextCountry.ReturnPoint(), mMainEngine));
                // Iceland is the highest index in this world, 17, which is also the value
                // mTotalCountries receives for Earth.
                mCountryArrayList.get(17).SetAttributes(0.88f, 0.57f, 0.89f, 0.34f, 0.55f, 319000,
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(16, 4)),
                        new ArrayList<>());
                WorldPopulation += 319000;
                mCountryArrayList.get(17).mCountryResistanceMultiplyer = 0.2;
            }

        }

        else if(World.equals(WorldSelectionScreen.mPlanetNameList[0])){

            MainEngine.mCurrentLevel.mBackground.setBackgroundBitmap(Functions.getBitmapSizedPercentage("hihloteckia", 100, 100, 1));

            //add the bitmaps to array (the background is not added)
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("hihloteckia_silo", 14.5, 38, 2));
            // As with Earth, the position in this add sequence fixes each bitmap's index:
            // hihloteckia_silo above is 0 and hihloteckia_kiki is 8.
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("hihloteckia_co_tuck", 18, 27, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("hihloteckia_mid_tuck", 27, 22.5, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("hihloteckia_nook", 15, 20.5, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("hihloteckia_youcah", 27.5, 18, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("hihloteckia_locah", 25.5, 37.5, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("hihloteckia_hicah", 13.5, 18.5, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("hihloteckia_iski", 14.2, 29.5, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("hihloteckia_kiki", 14.2, 32, 2));

            Vertex2D Padding; {
                Padding = new Vertex2D(
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, (2.2f)),
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, (13.5)));
                // Here too NextCountry is the same object as Padding. Each Padding.dX below is the
                // previous country's position, not the starting padding.
                Vertex2D NextCountry = Padding;


                //Add Country 1 (No Connected States)
                mCountryArrayList.add(new Country("Silo",
                        mBitmapArrayListBase.get(0), Padding.ReturnPoint(),
                        mMainEngine));
                // No resistance multiplier is assigned to Silo, Co-tuck, Mid-tuck, Nook, IsKi or
                // KiKi. They keep whatever value Country starts with.
                mCountryArrayList.get(0).SetAttributes(0.72f, 0.42f, 0.91f, 0.66f, 0.95f, 33876257,
                        new ArrayList<>(Arrays.asList(1, 2)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 33876257;
                //Move X so bottom of details are in next country
                NextCountry.SetX(Padding.dX + MainEngine.GetPercentage(mBitmapArrayListBase.get(0).getWidth(), (50.5)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(Padding.dY + MainEngine.GetPercentage(mBitmapArrayListBase.get(0).getHeight(), (39)));


                //Add Country 2 (North State Only)
                mCountryArrayList.add(new Country("Co-tuck",
                        mBitmapArrayListBase.get(1), NextCountry.ReturnPoint(),
                        mMainEngine));
                // Co-tuck's position was derived from Silo's point and the size of Silo's bitmap.
                // Changing the silo bitmap size moves Co-tuck and the chain after it.
                mCountryArrayList.get(1).SetAttributes(0.76f, 0.45f, 0.90f, 0.71f, 0.96f, 66345762,
                        new ArrayList<>(Arrays.asList(0, 2)),
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(7)));
                WorldPopulation += 66345762;
                //Move X so bottom of details are in next country
                NextCountry.SetX(Padding.dX + MainEngine.GetPercentage(mBitmapArrayListBase.get(1).getWidth(), 0));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(Padding.dY + MainEngine.GetPercentage(mBitmapArrayListBase.get(1).getHeight(), (-59)));


                //Add Country 3 (Middle/No Connected States)
                mCountryArrayList.add(new Country("Mid-tuck",
                        mBitmapArrayListBase.get(2), NextCountry.ReturnPoint(),
                        mMainEngine));
                // Mid-tuck's point comes from Co-tuck's point with an x percentage of 0, so only
                // the y is shifted, using Co-tuck's bitmap height.
                mCountryArrayList.get(2).SetAttributes(0.71f, 0.46f, 0.93f, 0.72f, 0.94f, 11468345,
                        new ArrayList<>(Arrays.asList(0, 1, 3)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 11468345;
                //Move X so bottom of details are in next country
                NextCountry.SetX(Padding.dX + MainEngine.GetPercentage(mBitmapArrayListBase.get(2).getWidth(), (92)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(Padding.dY + MainEngine.GetPercentage(mBitmapArrayListBase.get(2).getHeight(), (-2)));

                //Add Country 4 (South State Only)
                mCountryArrayList.add(new Country("Nook",
                        mBitmapArrayListBase.get(3), NextCountry.ReturnPoint(),
                        mMainEngine));
                // Nook's point is still chained from Mid-tuck, while the step below switches to
                // plain screen fractions.
                mCountryArrayList.get(3).SetAttributes(0.82f, 0.35f, 0.95f, 0.9f, 0.97f, 84657443,
                        new ArrayList<>(Arrays.asList(2)),
                        new ArrayList<>(Arrays.asList(4)),
                        new ArrayList<>(Arrays.asList(7)));
                WorldPopulation += 84657443;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.mScreenDimentions.x * (0.53f));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.mScreenDimentions.y * 0.075f);

                //Add Country 5 (Ring State)
                mCountryArrayList.add(new Country("YouCah",
                        mBitmapArrayListBase.get(4), NextCountry.ReturnPoint(),
                        mMainEngine));
                // From here the positions are plain fractions of the screen size. On a screen 1280
                // px wide, 0.53 gives x = 678.4, independent of any earlier country.
                mCountryArrayList.get(4).SetAttributes(0.72f, 0.66f, 0.31f, 0.22f, 0.27f, 154825132,
                        new ArrayList<>(Arrays.asList(5)),
                        new ArrayList<>(Arrays.asList(3)),
                        new ArrayList<>());
                // YouCah, LoCah and HiCah get 1.2; the other countries of this world are left at
                // Country's starting value.
                mCountryArrayList.get(4).mCountryResistanceMultiplyer = 1.2;
                WorldPopulation += 154825132;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.mScreenDimentions.x * (0.75f));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.mScreenDimentions.y * 0.135f);

                //Add Country 6 (Ring State)
                mCountryArrayList.add(new Country("LoCah",
                        mBitmapArrayListBase.get(5), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(5).SetAttributes(0.75, 0.75, 0.21f, 0.33f, 0.30f, 353273452,
                        new ArrayList<>(Arrays.asList(4,6)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 353273452;
                mCountryArrayList.get(5).mCountryResistanceMultiplyer = 1.2;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.mScreenDimentions.x * (0.71f));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.mScreenDimentions.y * 0.43f);

                //Add Country 7 (Ring State)
                mCountryArrayList.add(new Country("HiCah",
                        mBitmapArrayListBase.get(6), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(6).SetAttributes(0.33f, 0.84f, 0.24f, 0.33f, 0.19f, 122432684,
                        new ArrayList<>(Arrays.asList(5)),
                        new ArrayList<>(Arrays.asList(8)),
                        new ArrayList<>());
                WorldPopulation += 122432684;
                mCountryArrayList.get(6).mCountryResistanceMultiplyer = 1.2;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.mScreenDimentions.x * (0.47f));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.mScreenDimentions.y * 0.36f);

                //Add Country 8 (Ring State)
                mCountryArrayList.add(new Country("IsKi",
                        mBitmapArrayListBase.get(7), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(7).SetAttributes(0.43f, 0.41f, 0.52f, 0.52f, 0.58f, 55234094,
                        new ArrayList<>(Arrays.asList(8)),
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(1,3)));
                WorldPopulation += 55234094;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.mScreenDimentions.x * (0.57f));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.mScreenDimentions.y * (0.39f));

                //Add Country 9 (Ring State)
                mCountryArrayList.add(new Country("KiKi",
                        mBitmapArrayListBase.get(8), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(8).SetAttributes(0.45f, 0.32f, 0.55f, 0.51f, 0.43f, 66234820,
                        new ArrayList<>(Arrays.asList(7)),
                        new ArrayList<>(Arrays.asList(6)),
                        new ArrayList<>());
                WorldPopulation += 66234820;
            }

        }

        else if(World.equals(WorldSelectionScreen.mPlanetNameList[2])){

             MainEngine.mCurrentLevel.mBackground.setBackgroundBitmap(Functions.getBitmapSizedPercentage("froheatz", 100, 100, 1));

            //add the bitmaps to array (the background is not added)
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("forheatz_ellnire", 20, 19, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("froheatz_zotpa", 20, 36.5, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("froheatz_froheatz", 31, 20, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("froheatz_tentice", 20, 31, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("froheatz_trential", 31, 27, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("froheatz_icentri", 17, 28, 2));

            Vertex2D Padding; {
                // Padding and NextCountry below are the same object, so each Padding-based step
                // adds to the previous country's point.
                Padding = new Vertex2D(
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, (17)),
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, (50.5)));
                Vertex2D NextCountry = Padding;

                //Add Country 1 (no Connected States)
                mCountryArrayList.add(new Country("Ellnire",
                        mBitmapArrayListBase.get(0), Padding.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(0).SetAttributes(0.32f, 1.1f, 0.81f, 0.42f, 0.45f, 42043836,
                        new ArrayList<>(Arrays.asList(1)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 42043836;
                //Move X so bottom of details are in next country
                NextCountry.SetX(Padding.dX + MainEngine.GetPercentage(mBitmapArrayListBase.get(0).getWidth(), (-25)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(Padding.dY + MainEngine.GetPercentage(mBitmapArrayListBase.get(0).getHeight(), (-176)));

                //Add Country 2 (no Connected States)
                mCountryArrayList.add(new Country("Zotpa",
                        mBitmapArrayListBase.get(1), NextCountry.ReturnPoint(),
                        mMainEngine));
                // Every offset in this world is scaled by bitmap 0 (Ellnire), even after later
                // countries are added. Each offset adds to the point of the country just placed,
                // because Padding tracks NextCountry. Resizing forheatz_ellnire shifts every later
                // country in this world.
                mCountryArrayList.get(1).SetAttributes(0.40f, 0.92f, 0.64f, 0.52f, 0.47f, 62542954,
                        new ArrayList<>(Arrays.asList(0, 2)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 62542954;
                //Move X so bottom of details are in next country
                NextCountry.SetX(Padding.dX + MainEngine.GetPercentage(mBitmapArrayListBase.get(0).getWidth(), (72.5)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(Padding.dY + MainEngine.GetPercentage(mBitmapArrayListBase.get(0).getHeight(), (-49)));


                //Add Country 3 (Middle- Hub with Orange, Red, Ring)
                mCountryArrayList.add(new Country("Froheatz",
                        mBitmapArrayListBase.get(2), NextCountry.ReturnPoint(),
                        mMainEngine));
                // Froheatz's third list points at Icentri by index 5, so Icentri must stay the
                // sixth country added.
                mCountryArrayList.get(2).SetAttributes(0.40f, 0.4f, 0.5, 0.67f, 0.78f, 101023752,
                        new ArrayList<>(Arrays.asList(1, 3)),
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(5)));
                WorldPopulation += 101023752;
                //Move X so bottom of details are in next country
                NextCountry.SetX(Padding.dX + MainEngine.GetPercentage(mBitmapArrayListBase.get(0).getWidth(), (127)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(Padding.dY + MainEngine.GetPercentage(mBitmapArrayListBase.get(0).getHeight(), (49)));


                //Add Country 4 (Hub with Orange)
                mCountryArrayList.add(new Country("Tentice",
                        mBitmapArrayListBase.get(3), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(3).SetAttributes(0.67f, 0.45f, 0.74f, 0.42f, 0.65f, 69345736,
                        new ArrayList<>(Arrays.asList(2, 4)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 69345736;
                //Move X so bottom of details are in next country
                NextCountry.SetX(Padding.dX + MainEngine.GetPercentage(mBitmapArrayListBase.get(0).getWidth(), (-25)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(Padding.dY + MainEngine.GetPercentage(mBitmapArrayListBase.get(0).getHeight(), (92)));

                //Add Country 5 (Hub with Red, Ring)
                mCountryArrayList.add(new Country("Trential",
                        mBitmapArrayListBase.get(4), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(4).SetAttributes(0.78f, 0.43f, 0.79f, 0.66f, 0.68f, 78234621,
                        new ArrayList<>(Arrays.asList(3, 5)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 78234621;
                //Move X so bottom of details are in next country
                NextCountry.SetX(Padding.dX + MainEngine.GetPercentage(mBitmapArrayListBase.get(0).getWidth(), (132)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(Padding.dY + MainEngine.GetPercentage(mBitmapArrayListBase.get(0).getHeight(), (-79)));

                //Add Country 6 (Ring State)
                mCountryArrayList.add(new Country("Icentri",
                        mBitmapArrayListBase.get(5), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(5).SetAttributes(1.1f, 0.36f, 0.87f, 0.44f, 0.88f, 33346263,
                        new ArrayList<>(Arrays.asList(4)),
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(2)));
                WorldPopulation += 33346263;
            }
        }

        else if(World.equals(WorldSelectionScreen.mPlanetNameList[3])){

            MainEngine.mCurrentLevel.mBackground.setBackgroundBitmap(Functions.getBitmapSizedPercentage("mania", 100, 100, 1));

            //add the bitmaps to array (the background is not added)

            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("mania_molika", 12.70, 14, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("mania_can_cana", 8, 17.5, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("mania_um", 16, 8.8, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("mania_dum", 16, 8.8, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("mania_yatzna", 9.8, 24.8, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("mania_yum", 10.8, 10, 2));

            Vertex2D Padding; {
                Padding = new Vertex2D(
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, (27.5)),
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, (58.5)));
                // NextCountry aliases Padding here as well. The Can Cana step reads the point
                // Molika was placed at.
                Vertex2D NextCountry = Padding;

                //Add Country 1 (No Connected States)
                mCountryArrayList.add(new Country("Molika",
                        mBitmapArrayListBase.get(0), Padding.ReturnPoint(),
                        mMainEngine));
                // Molika has no entries in its first list; it links to Can Cana and Yum only
                // through the second list.
                mCountryArrayList.get(0).SetAttributes(0.43f, 0.55f, 0.67f, 0.51f, 0.66f, 11325236,
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(1, 5)),
                        new ArrayList<>());
                WorldPopulation += 11325236;
                mCountryArrayList.get(0).mCountryResistanceMultiplyer = 0.4;
                //Move X so bottom of details are in next country
                NextCountry.SetX(Padding.dX + MainEngine.GetPercentage(mBitmapArrayListBase.get(0).getWidth(), (-67)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(Padding.dY + MainEngine.GetPercentage(mBitmapArrayListBase.get(0).getHeight(), (-176)));
                //Add Country 2 (Middle, No Connected States)
                mCountryArrayList.add(new Country("Can Cana",
                        mBitmapArrayListBase.get(1), NextCountry.ReturnPoint(),
                        mMainEngine));
                // From the next step on, positions are absolute screen percentages, so only Molika
                // and Can Cana are chained.
                mCountryArrayList.get(1).SetAttributes(0.47f, 0.88f, 0.65f, 0.54f, 0.52f, 13345621,
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(0, 2)),
                        new ArrayList<>());
                WorldPopulation += 13345621;
                mCountryArrayList.get(1).mCountryResistanceMultiplyer = 0.5;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x,(33.80)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.GetPercentage(MainEngine.mScreenDimentions.y,(11.50)));

                //Add Country 3 (Red States)
                mCountryArrayList.add(new Country("Um",
                        mBitmapArrayListBase.get(2), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(2).SetAttributes(0.88f, 0.62f, 0.67f, 0.56f, 0.45f, 14235133,
                        new ArrayList<>(Arrays.asList(3)),
                        new ArrayList<>(Arrays.asList(1)),
                        new ArrayList<>());
                WorldPopulation += 14235133;
                mCountryArrayList.get(2).mCountryResistanceMultiplyer = 1.3;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x,(46.80)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.GetPercentage(MainEngine.mScreenDimentions.y,(11.50)));

                //Add Country 4 (Red States)
                mCountryArrayList.add(new Country("Dum",
                        mBitmapArrayListBase.get(3), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(3).SetAttributes(0.87f, 0.67f, 0.61f, 0.59f, 0.67f, 16234271,
                        new ArrayList<>(Arrays.asList(2)),
                        new ArrayList<>(Arrays.asList(4)),
                        new ArrayList<>());
                WorldPopulation += 16234271;
                mCountryArrayList.get(3).mCountryResistanceMultiplyer = 1.3;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x,(66.4)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, (15.5)));

                //Add Country 5 (Yellow State)
                mCountryArrayList.add(new Country("Yatzna",
                        mBitmapArrayListBase.get(4), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(4).SetAttributes(0.67f, 0.90f, 0.94f, 0.31f, 0.98f, 9343261,
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(3, 5)),
                        new ArrayList<>());
                WorldPopulation += 9343261;
                mCountryArrayList.get(4).mCountryResistanceMultiplyer = 0.6;
                //Move X so bottom of details are in next country
                NextCountry.SetX(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x,(63.7)));
                //Move Y so bottom of details are in next country
                NextCountry.SetY(MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, (47.7)));

                //Add Country 6 (Yellow State)
                mCountryArrayList.add(new Country("Yum",
                        mBitmapArrayListBase.get(5), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(5).SetAttributes(0.70f, 0.89f, 0.88f, 0.30f, 0.99f, 6234126,
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(0, 4)),
                        new ArrayList<>());
                WorldPopulation += 6234126;
                mCountryArrayList.get(5).mCountryResistanceMultiplyer = 0.6;
            }
        }
        else if(World.equals(WorldSelectionScreen.mPlanetNameList[4])){

           MainEngine.mCurrentLevel.mBackground.setBackgroundBitmap( Functions.getBitmapSizedPercentage("triakia", 100, 100, 1));

            //add the bitmaps to array (the background is not added)
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("triakia_balance", 7.1, 11.1, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("triakia_resis", 16.1, 31.1, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("triakia_caps", 16.1, 22.1, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("triakia_varien", 24.6, 15.3, 2));

            Vertex2D Padding; {
                Padding = new Vertex2D(
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, (44.3f)),
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, 30));
                // NextCountry aliases Padding, but every step in this world uses Set with absolute
                // screen positions, so no country depends on the one before.
                Vertex2D NextCountry = Padding;

                //Add Country 1 (Middle with no Connected States)
                mCountryArrayList.add(new Country("Balance",
                        mBitmapArrayListBase.get(0), Padding.ReturnPoint(),
                        mMainEngine));
                // Balance's second list names all three other countries, indices 1 to 3; adding a
                // country here means revisiting it.
                mCountryArrayList.get(0).SetAttributes(0.50, 0.50, 0.55f, 0.72f, 0.72f, 32253261,
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(1, 2, 3)),
                        new ArrayList<>());
                WorldPopulation += 32253261;
                mCountryArrayList.get(0).mCountryResistanceMultiplyer = 0.4;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x,(49)),
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, (15)));

                //Add Country 2 (Top with no Connected States)
                mCountryArrayList.add(new Country("Resis",
                        mBitmapArrayListBase.get(1), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(1).SetAttributes(0.62f, 0.65f, 0.67f, 0.54f, 0.69f, 61243261,
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(0, 3)),
                        new ArrayList<>());
                WorldPopulation += 61243261;
                // Resis gets 1.75, the highest multiplier in this world.
                mCountryArrayList.get(1).mCountryResistanceMultiplyer = 1.75;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x,(31)),
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, (17)));

                //Add Country 3 (Left with no Connected States)
                mCountryArrayList.add(new Country("Caps",
                        mBitmapArrayListBase.get(2), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(2).SetAttributes(0.62f, 0.65f, 1.1f, 0.54f, 1.12f, 55231743,
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(0, 1)),
                        new ArrayList<>());
                WorldPopulation += 55231743;
                mCountryArrayList.get(2).mCountryResistanceMultiplyer = 0.8;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x,(33)),
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, (41.5)));

                //Add Country 4 (Right with no connected States)
                mCountryArrayList.add(new Country("Varien",
                        mBitmapArrayListBase.get(3), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(3).SetAttributes(1.12f, 1.12f, 0.58f, 0.52f, 0.53f, 29344163,
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(0, 2)),
                        new ArrayList<>());
                WorldPopulation += 29344163;
                mCountryArrayList.get(3).mCountryResistanceMultiplyer = 0.8;
            }
        }
        else if(World.equals(WorldSelectionScreen.mPlanetNameList[5])){

           MainEngine.mCurrentLevel.mBackground.setBackgroundBitmap( Functions.getBitmapSizedPercentage("barry", 100, 100, 1));

            //add the bitmaps to array (the background is not added)
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("barry_lan_lefa", 16, 17.2, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("barry_lan_centra", 20.4, 17.2, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("barry_lan_rigta", 16.4, 21.2, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("barry_barry", 41, 21.2, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("barry_plainlands", 27.4, 27.9, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("barry_tispa", 15.5, 19.9, 2));

            Vertex2D Padding; {
                Padding = new Vertex2D(
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, (28.6f)),
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, 50));
                // NextCountry aliases Padding in this world as well. This matters below, where
                // countries are placed with Padding.ReturnPoint().
                Vertex2D NextCountry = Padding;

                //Add Country 1 (Top with no Connected States)
                mCountryArrayList.add(new Country("Lan Lefa",
                        mBitmapArrayListBase.get(0), Padding.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(0).SetAttributes(0.50, 0.50, 0.55f, 0.72f, 0.72f, 23724333,
                        new ArrayList<>(Arrays.asList(1, 3)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 23724333;
                mCountryArrayList.get(0).mCountryResistanceMultiplyer = 1.9;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x,(42.5)),
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, (50.2f)));

                //Add Country 2 (Middle with no Connected States)
                mCountryArrayList.add(new Country("Lan Centra",
                        mBitmapArrayListBase.get(1), Padding.ReturnPoint(),
                        mMainEngine));
                // Padding.ReturnPoint() gives the point just set through NextCountry.Set, because
                // both names refer to one object.
                mCountryArrayList.get(1).SetAttributes(0.50, 0.50, 0.55f, 0.72f, 0.72f, 24462853,
                        new ArrayList<>(Arrays.asList(0, 3, 2)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 24462853;
                mCountryArrayList.get(1).mCountryResistanceMultiplyer = 1.9;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x,(58.5)),
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, (45.2f)));

                //Add Country 3 (Main with no Connected States)
                mCountryArrayList.add(new Country("Lan Righta",
                        mBitmapArrayListBase.get(2), Padding.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(2).SetAttributes(0.50, 0.50, 0.55f, 0.72f, 0.72f, 25234864,
                        new ArrayList<>(Arrays.asList(1, 3)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 25234864;
                mCountryArrayList.get(2).mCountryResistanceMultiplyer = 1.9;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x,(32.5)),
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, (36.4f)));

                //Add Country 4 (Red State)
                mCountryArrayList.add(new Country("Barry",
                        mBitmapArrayListBase.get(3), Padding.ReturnPoint(),
                        mMainEngine));
                // Barry's first list names every other country in this world, 0, 1, 2, 4 and 5,
                // leaving out only its own index, 3.
                mCountryArrayList.get(3).SetAttributes(1.44f, 1.44f, 1.14f, 0.13f, 0.32f,
                        21573749,
                        new ArrayList<>(Arrays.asList(0, 1, 2, 4, 5)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 21573749;
                mCountryArrayList.get(3).mCountryResistanceMultiplyer = 0.5;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x,(33.3f)),
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, (16)));

                //Add Country 5 (Blue State)
                mCountryArrayList.add(new Country("Plainlands",
                        mBitmapArrayListBase.get(4), Padding.ReturnPoint(),
                        mMainEngine));
                // Plainlands gets no resistance multiplier, unlike the four countries before it.
                mCountryArrayList.get(4).SetAttributes(0.65f, 0.77f, 0.85f, 0.15f, 0.93f, 11342721,
                        new ArrayList<>(Arrays.asList(3, 5)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 11342721;

                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x,(21.3f)),
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, (30.8f)));

                //Add Country 6 (Blue State)
                mCountryArrayList.add(new Country("Tispa",
                        mBitmapArrayListBase.get(5), Padding.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(5).SetAttributes(0.64f, 0.75, 0.87f, 0.21f, 0.89f, 5234752,
                        new ArrayList<>(Arrays.asList(3, 4)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 5234752;
            }
        }
        if(World.equals(WorldSelectionScreen.mPlanetNameList[6])){

            MainEngine.mCurrentLevel.mBackground.setBackgroundBitmap(Functions.getBitmapSizedPercentage("trilopia", 100, 100, 1));

            //add the bitmaps to array (the background is not added)
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("trilopia_wides", 10.9, 28.7, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("trilopia_lodes", 11.9, 25.7, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("trilopia_basetropi", 19.9, 25.7, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("trilopia_basle", 11.0, 23.7, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("trilopia_barite", 12.23, 27.62, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("trilopia_curist", 11.71, 33.855, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("trilopia_reseti", 14.7105, 24.44039270687237, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("trilopia_teseti", 10.52631578947368, 20.47685834502104, 2));

            Vertex2D Padding; {
                Padding = new Vertex2D(
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.x, (27.2f)),
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, (22)));

                // NextCountry aliases Padding. Each country below is placed with
                // Padding.ReturnPoint(), which returns the point last given to NextCountry.Set.
                Vertex2D NextCountry = Padding;

                //Add Country 1 (Top with no Connected States)
                mCountryArrayList.add(new Country("Wides",
                        mBitmapArrayListBase.get(0), Padding.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(0).SetAttributes(0.86f, 0.76f, 0.62f, 0.41f, 0.54f, 12436857,
                        new ArrayList<>(Arrays.asList(1)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 12436857;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x,(31.5)),
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, (41.6f)));

                //Add Country 2 (Second Upper Left with no Connected States)
                mCountryArrayList.add(new Country("Lodes",
                        mBitmapArrayListBase.get(1), Padding.ReturnPoint(),
                        mMainEngine));
                // Padding.ReturnPoint() here yields the Set point from the step above, not the
                // starting padding.
                mCountryArrayList.get(1).SetAttributes(0.81f, 0.71f, 0.53f, 0.65f, 0.51f, 15627925,
                        new ArrayList<>(Arrays.asList(0, 2, 3)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 15627925;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x,(40.5)),
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, (56.9f)));

                //Add Country 3 (Upper Mid With No Connected States)
                mCountryArrayList.add(new Country("Basetropi",
                        mBitmapArrayListBase.get(2), Padding.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(2).SetAttributes(0.55f, 0.45f, 0.55f, 0.88f, 0.53f, 23262957,
                        new ArrayList<>(Arrays.asList(1, 3, 4)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 23262957;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.GetPercentage(MainEngine.mScreenDimentions.x,(41.1f)),
                        MainEngine.GetPercentage(MainEngine.mScreenDimentions.y, (39.55f)));

                //Add Country 4 (Lower Mid With No Connected States)
                mCountryArrayList.add(new Country("Basle",
                        mBitmapArrayListBase.get(3), Padding.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(3).SetAttributes(0.58f, 0.52f, 0.61f, 0.78f, 0.55f, 22032952,
                        new ArrayList<>(Arrays.asList(1, 2, 4, 5)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 22032952;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.mScreenDimentions.x * .50,MainEngine.mScreenDimentions.y * .41);

                //Add Country 5 (Middle With No Connected States)
                mCountryArrayList.add(new Country("Barite",
                        mBitmapArrayListBase.get(4), Padding.ReturnPoint(),
                        mMainEngine));
                // These Set calls use plain fractions of the screen size. On a 1920 x 1080 screen,
                // 0.50 and 0.41 give 960 and 442.8.
                mCountryArrayList.get(4).SetAttributes(0.59f, 0.53f, 0.66f, 0.80f, 0.56f, 23025295,
                        new ArrayList<>(Arrays.asList(6, 2, 4, 5)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 23025295;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.mScreenDimentions.x * .4473,MainEngine.mScreenDimentions.y * .1136);

                //Add Country 6 (Upper Left with No Connected States)
                mCountryArrayList.add(new Country("Curist",
                        mBitmapArrayListBase.get(5), Padding.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(5).SetAttributes(0.78f, 0.51f, 0.91f, 0.72f, 0.99f, 13436953,
                        new ArrayList<>(Arrays.asList(3, 4)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 13436953;
                // Curist gets mCureLoadedMultiplyer rather than the resistance multiplier set on
                // Reseti and Teseti.
                mCountryArrayList.get(5).mCureLoadedMultiplyer = 1.9;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.mScreenDimentions.x * .5746052,MainEngine.mScreenDimentions.y * .39031);

                //Add Country 7 (Low Left with No Connected States)
                mCountryArrayList.add(new Country("Reseti",
                        mBitmapArrayListBase.get(6), Padding.ReturnPoint(),
                        mMainEngine));
                // Reseti's first list points at Teseti by index 7, the last country added in this
                // world.
                mCountryArrayList.get(6).SetAttributes(0.70f, 0.70f, 0.67f, 0.41f, 0.76f, 21425925,
                        new ArrayList<>(Arrays.asList(4, 7)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 21425925;
                mCountryArrayList.get(6).mCountryResistanceMultiplyer = 1.9;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.mScreenDimentions.x * .6768947368,MainEngine.mScreenDimentions.y * .36008415);

                //Add Country 8 (Low Right with No Connected States)
                mCountryArrayList.add(new Country("Teseti",
                        mBitmapArrayListBase.get(7), Padding.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(7).SetAttributes(0.72f, 0.73f, 0.70f, 0.34f, 0.78f, 21525925,
                        new ArrayList<>(Arrays.asList(6)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation += 21525925;
                mCountryArrayList.get(7).mCountryResistanceMultiplyer = 2.3;
            }


        }
        else if(World.equals(WorldSelectionScreen.mPlanetNameList[7])){

            MainEngine.mCurrentLevel.mBackground.setBackgroundBitmap(Functions.getBitmapSizedPercentage("hell_map", 100, 100, 1));

            //add the bitmaps to array (the background is not added)
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("hell_orpheus", 19.5, 23.8, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("hell_inpu", 23.8125, 37, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("hell_gwyn", 21.8750, 30.60453400503778, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("hell_erebos", 24.07291012, 26.95214106, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("hell_down", 26.90131992, 34.50881612, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("hell_cerberus", 16.09050911, 47.22921914, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("hell_anubis", 21.62162162, 39.42065491, 2));

            Vertex2D Padding; {
                // x is the screen width minus the width of Orpheus's bitmap. On a 1280 px screen
                // with a 256 px bitmap it is 1024. The bitmaps must already be loaded above, or
                // get(0) fails.
                Padding = new Vertex2D(
                        MainEngine.mScreenDimentions.x - mBitmapArrayListBase.get(0).getWidth(),
                        MainEngine.mScreenDimentions.y * 0.622);
                // NextCountry aliases Padding, but every step here uses Set with values from the
                // screen and bitmap sizes, not from the previous point.
                Vertex2D NextCountry = Padding;

                //Add Country 1 (No Connected States)
                mCountryArrayList.add(new Country("Orpheus",
                        mBitmapArrayListBase.get(0), Padding.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(0).SetAttributes(0.76f, 0.78f, .54f, .41f, .51f, 332452,
                        new ArrayList<>(Arrays.asList(1)),
                        new ArrayList<>(Arrays.asList(3)),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 332452;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.mScreenDimentions.x - mBitmapArrayListBase.get(1).getWidth(),
                        MainEngine.mScreenDimentions.y * 0.3);

                //Add Country 2 (Middle, No Connected States)
                mCountryArrayList.add(new Country("Inpu",
                        mBitmapArrayListBase.get(1), NextCountry.ReturnPoint(),
                        mMainEngine));
                // Inpu is also placed at the screen width minus its own bitmap width, using bitmap
                // 1.
                mCountryArrayList.get(1).SetAttributes( 0.54f,0.45f,0.55f,0.23f,0.43f,46343521,
                        new ArrayList<>(Arrays.asList(0,2)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 46343521;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.mScreenDimentions.x - mBitmapArrayListBase.get(2).getWidth(),
                        MainEngine.mScreenDimentions.y * 0.0881612090680101);

                //Add Country 3 (Upper Mid With No Connected States)
                mCountryArrayList.add(new Country("Gwyn",
                        mBitmapArrayListBase.get(2), NextCountry.ReturnPoint(),
                        mMainEngine));
                // Gwyn's x comes from the width of bitmap 2, so resizing hell_gwyn moves Gwyn.
                mCountryArrayList.get(2).SetAttributes(0.71f,0.69f,0.68f,0.55f,0.54f,18342025,
                        new ArrayList<>(Arrays.asList(1)),
                        new ArrayList<>(Arrays.asList(3)),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 18342025;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.mScreenDimentions.x * 0.265870522,MainEngine.mScreenDimentions.y * 0.473551637);

                //Add Country 4 (Lower Mid With No Connected States)
                mCountryArrayList.add(new Country("Erebos",
                        mBitmapArrayListBase.get(3), NextCountry.ReturnPoint(),
                        mMainEngine));
                // Erebos has an empty first list and reaches Orpheus and Gwyn only through the
                // second list.
                mCountryArrayList.get(3).SetAttributes(1.4f, 1.45f, 0.89f, 0.29f, 0.99f, 5235361,
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(0,2)),
                        new ArrayList<>(Arrays.asList(4,6)));
                WorldPopulation = WorldPopulation + 5235361;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.mScreenDimentions.x * 0.0,MainEngine.mScreenDimentions.y * 0.580604534);

                //Add Country 5 (Middle With No Connected States)
                mCountryArrayList.add(new Country("Down",
                        mBitmapArrayListBase.get(4), NextCountry.ReturnPoint(),
                        mMainEngine));
                // Multiplying by 0.0 always gives 0, which pins Down, and Cerberus and Anubis
                // after it, to x = 0.
                mCountryArrayList.get(4).SetAttributes(0.70f, 0.70f, 0.67f, 0.41f, 0.76f, 21425925,
                        new ArrayList<>(Arrays.asList(5)),
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(3)));
                WorldPopulation = WorldPopulation + 21425925;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.mScreenDimentions.x * 0.0,MainEngine.mScreenDimentions.y * 0.26070529);

                //Add Country 6 (Upper Mid With No Connected States)
                mCountryArrayList.add(new Country("Cerberus",
                        mBitmapArrayListBase.get(5), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(5).SetAttributes(0.54f,0.45f,0.45f,0.44f,0.34f,52035261,
                        new ArrayList<>(Arrays.asList(4,6)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 52035261;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.mScreenDimentions.x * 0.0,MainEngine.mScreenDimentions.y * 0.088161209);

                //Add Country 7 (Lower Mid With No Connected States)
                mCountryArrayList.add(new Country("Anubis",
                        mBitmapArrayListBase.get(6), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(6).SetAttributes(0.85f, 0.71f, 0.70f, 0.95f, 0.95f, 17023425,
                        new ArrayList<>(Arrays.asList(5)),
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(3)));
                WorldPopulation = WorldPopulation + 17023425;
            }
        }
        else if(World.equals(WorldSelectionScreen.mPlanetNameList[8])){

            MainEngine.mCurrentLevel.mBackground.setBackgroundBitmap(Functions.getBitmapSizedPercentage("trails_map", 100, 100, 1));

            //add the bitmaps to array (the background is not added)
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("trails_safi", 12.9375, 21.4, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("trails_coast", 17.6875, 41.1, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("trails_speer", 17.375, 33.1, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("trails_geti", 15.6875, 25.8, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("trails_basgi", 13.8750, 20.6, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("trails_cika", 11.6250, 25.4, 2));

            Vertex2D Padding; {
                // Every position in this world is a direct fraction of the screen size. With a
                // 1600 px wide screen, 0.08875 gives x = 142.
                Padding = new Vertex2D(
                        MainEngine.mScreenDimentions.x * 0.08875f,
                        MainEngine.mScreenDimentions.y * 0.372f);
                Vertex2D NextCountry = Padding;

                //Add Country 1 (Dark Green with Connected State)
                mCountryArrayList.add(new Country("Safi",
                        mBitmapArrayListBase.get(0), Padding.ReturnPoint(),
                        mMainEngine));
                // Safi's third list points at Cika, index 5, and Cika's third list points back at
                // index 0; the two depend on each other's place in the add order.
                mCountryArrayList.get(0).SetAttributes(0.55f, 0.54f, .54f, .41f, .85f, 14536758,
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(1)),
                        new ArrayList<>(Arrays.asList(5)));
                WorldPopulation = WorldPopulation + 14536758;
                mCountryArrayList.get(0).mCountryResistanceMultiplyer = 0.7;
                // Safi is the only country here given both a resistance multiplier and a cure
                // multiplier.
                mCountryArrayList.get(0).mCureLoadedMultiplyer = 2.0;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.mScreenDimentions.x * 0.305f,
                        MainEngine.mScreenDimentions.y * 0.189f);

                //Add Country 2 (Light Green, No Connected States)
                mCountryArrayList.add(new Country("Coast",
                        mBitmapArrayListBase.get(1), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(1).SetAttributes(0.35f,0.76f,0.67f,0.23f,0.81f,18765376,
                        new ArrayList<>(Arrays.asList(2)),
                        new ArrayList<>(Arrays.asList(0)),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 18765376;
                mCountryArrayList.get(1).mCountryResistanceMultiplyer = 3.3;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.mScreenDimentions.x * 0.353125f,
                        MainEngine.mScreenDimentions.y * 0.14f);

                //Add Country 3 (Highlighting Green with Connected State)
                mCountryArrayList.add(new Country("Speer",
                        mBitmapArrayListBase.get(2), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(2).SetAttributes(0.54f,0.82f,0.65f,0.91f,0.43f,21345764,
                        new ArrayList<>(Arrays.asList(1)),
                        new ArrayList<>(Arrays.asList(3)),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 21345764;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.mScreenDimentions.x * 0.57625f,
                        MainEngine.mScreenDimentions.y * 0.211f);

                //Add Country 4 (Lime Green with Connected State)
                mCountryArrayList.add(new Country("Geti",
                        mBitmapArrayListBase.get(3), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(3).SetAttributes(0.60f,0.920f,0.67f,0.87f,0.43f,23543765,
                        new ArrayList<>(Arrays.asList(4)),
                        new ArrayList<>(Arrays.asList(2)),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 23543765;
                mCountryArrayList.get(3).mCureLoadedMultiplyer = 1.9;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.mScreenDimentions.x * 0.57625f,
                        MainEngine.mScreenDimentions.y * 0.388f);

                //Add Country 5 (Orange Green with Connected State)
                mCountryArrayList.add(new Country("Basgi",
                        mBitmapArrayListBase.get(4), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(4).SetAttributes(0.76f,0.56f,0.53f,0.4f,0.78f,26546876,
                        new ArrayList<>(Arrays.asList(3)),
                        new ArrayList<>(Arrays.asList(5)),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 26546876;
                mCountryArrayList.get(4).mCureLoadedMultiplyer = 1.3;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.mScreenDimentions.x * 0.80875f,
                        MainEngine.mScreenDimentions.y * 0.279f);

                //Add Country 6 (Red Green with Connected State)
                mCountryArrayList.add(new Country("Cika",
                        mBitmapArrayListBase.get(5), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(5).SetAttributes(0.91f,0.70f,0.58f,0.41f,0.93f,30876345,
                        new ArrayList<>(),
                        new ArrayList<>(Arrays.asList(4)),
                        new ArrayList<>(Arrays.asList(0)));
                WorldPopulation = WorldPopulation + 30876345;
                mCountryArrayList.get(5).mCountryResistanceMultiplyer = 1.6;
            }
        }
        else if(World.equals(WorldSelectionScreen.mPlanetNameList[9])) {

            MainEngine.mCurrentLevel.mBackground.setBackgroundBitmap(Functions.getBitmapSizedPercentage("blob_map", 100, 100, 1));

            //add the bitmaps to array (the background is not added)
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("blob_giod", 25.8125, 27.9, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("blob_nod", 25.8125, 27.9, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("blob_nalkaka", 18.8125, 32.5, 2));
            mBitmapArrayListBase.add(Functions.getBitmapSizedPercentage("blob_chavha", 25.5, 41.3, 2));

            Vertex2D Padding; {
                Padding = new Vertex2D(
                        MainEngine.mScreenDimentions.x * 0.2975f,
                        MainEngine.mScreenDimentions.y * 0.088f);
                // NextCountry aliases Padding, so Nod, placed with Padding.ReturnPoint(), sits at
                // the point set for it just above.
                Vertex2D NextCountry = Padding;

                //Add Country 1 (Top with no Connected States)
                mCountryArrayList.add(new Country("Giod",
                        mBitmapArrayListBase.get(0), Padding.ReturnPoint(),
                        mMainEngine));
                // Giod's first list names all three other countries; each country in this world
                // lists the other three.
                mCountryArrayList.get(0).SetAttributes(0.56f, 0.65f, 0.54f, 0.57f, 0.60f, 43654765,
                        new ArrayList<>(Arrays.asList(1, 2, 3)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 43654765;
                mCountryArrayList.get(0).mCureLoadedMultiplyer = 3.1;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.mScreenDimentions.x * 0.4475f,
                        MainEngine.mScreenDimentions.y * 0.097f);

                //Add Country 2 (Middle with no Connected States)
                mCountryArrayList.add(new Country("Nod",
                        mBitmapArrayListBase.get(1), Padding.ReturnPoint(),
                        mMainEngine));
                // Padding.ReturnPoint() here returns the Set point from the Giod step, because
                // Padding and NextCountry are one object.
                mCountryArrayList.get(1).SetAttributes(0.54f, 0.45f, 0.55f, 0.23f, 0.43f, 52343769,
                        new ArrayList<>(Arrays.asList(0, 2, 3)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 52343769;
                mCountryArrayList.get(1).mCountryResistanceMultiplyer = 2.3;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.mScreenDimentions.x * 0.30625f,
                        MainEngine.mScreenDimentions.y * 0.3f);

                //Add Country 3 (Bottom State with no Connected States)
                mCountryArrayList.add(new Country("Nalkaka",
                        mBitmapArrayListBase.get(2), NextCountry.ReturnPoint(),
                        mMainEngine));
                mCountryArrayList.get(2).SetAttributes(0.60f, 0.60f, 0.65f, 0.55f, 0.56f, 45678243,
                        new ArrayList<>(Arrays.asList(0, 1, 3)),
                        new ArrayList<>(),
                        new ArrayList<>());
                WorldPopulation = WorldPopulation + 45678243;
                mCountryArrayList.get(2).mCountryResistanceMultiplyer = 3.3;
                //Move X so bottom of details are in next country
                NextCountry.Set(MainEngine.mScreenDimentions.x * 0.45125f,
                        MainEngine.mScreenDimentions.y * 0.231f);

                //Add Country 4 (Main with no Connected States)
                mCountryArrayList.add(new Country("Chavha",
                        mBitmapArrayListBase.get(3), NextCountry.ReturnPoint(),
                        mMainEngine));
                // Chavha passes 0.99 for all five values and is the only country here given a cure
                // multiplier of 3.0.
                mCountryArrayList.get(3).SetAttributes(0.99f, 0.99f, 0.99f, 0.99f, 0.99f, 38676457,
                        new ArrayList<>(Arrays.asList(0, 1, 2)),
                        new ArrayList<>(),
                        new ArrayList<>());
                mCountryArrayList.get(3).mCureLoadedMultiplyer = 3.0;
                WorldPopulation = WorldPopulation + 38676457;
            }
        }
        // This runs after whichever branch matched, or none, so the counter box always receives a
        // total, 0 when World matched no planet name.
        MainEngine.mCurrentLevel.mWorldCounterBox.setWorldPopulation(WorldPopulation);
        // Runs only after every Country for this world has been created, and leaves
        // Functions.mCountryIDCounter at 0 whatever the Country constructions did to it.
        Functions.mCountryIDCounter = 0;
    }
}

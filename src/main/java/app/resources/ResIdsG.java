/*
 * Groups int values in static fields so other code can read them by name without an instance,
 * since the class is abstract and has no methods. Most fields are integer literals grouped by
 * letter and numeric suffix. The last block copies one value from R.id and several from R.layout
 * in the rtl2.whitelabel R class when ResIdsG is first initialized. No field is final, so a
 * runtime assignment replaces the value for every later reader, and such an assignment never flows
 * back into R. With no methods there is no call order to keep.
 */
package app.resources;

import rtl2.whitelabel.R;

//-------------------------------------------------------------------------------------------------
public abstract class ResIdsG
{
   /**
    * The single upper-case letters climb mostly by one but not without gaps. idU is 2131558568 and
    * idV is 2131558570, skipping 2131558569, and idX at 2131558572 to idY at 2131558574 skips
    * again. So no field can be derived from a neighbour by adding a fixed step.
    */
   public static int idA = 2131558548;
   public static int idB = 2131558549;
   public static int idC = 2131558550;
   public static int idD = 2131558551;
   public static int idE = 2131558552;
   public static int idF = 2131558553;
   public static int idG = 2131558554;
   public static int idH = 2131558555;
   public static int idI = 2131558556;
   public static int idJ = 2131558557;
   public static int idK = 2131558558;
   public static int idL = 2131558559;
   public static int idM = 2131558560;
   public static int idN = 2131558561;
   public static int idO = 2131558562;
   public static int idP = 2131558563;
   public static int idQ = 2131558564;
   public static int idR = 2131558565;
   public static int idS = 2131558566;
   public static int idT = 2131558567;
   public static int idU = 2131558568;
   public static int idV = 2131558570;
   public static int idW = 2131558571;
   public static int idX = 2131558572;
   public static int idY = 2131558574;
   public static int idZ = 2131558575;
   /**
    * The lower-case series holds smaller values than the upper-case one, so declaration order here
    * does not match numeric order. idLowerZ at 2131558547 sits just below idA at 2131558548, and
    * idLowerS 2131558452 to idLowerT 2131558529 is the widest jump in this block.
    */
   public static int idLowerA = 2131558428;
   public static int idLowerB = 2131558429;
   public static int idLowerC = 2131558430;
   public static int idLowerD = 2131558431;
   public static int idLowerE = 2131558433;
   public static int idLowerF = 2131558434;
   public static int idLowerG = 2131558435;
   public static int idLowerH = 2131558436;
   public static int idLowerI = 2131558437;
   public static int idLowerJ = 2131558438;
   public static int idLowerK = 2131558439;
   public static int idLowerL = 2131558441;
   public static int idLowerM = 2131558442;
   public static int idLowerN = 2131558445;
   public static int idLowerO = 2131558446;
   public static int idLowerP = 2131558449;
   public static int idLowerQ = 2131558450;
   public static int idLowerR = 2131558451;
   public static int idLowerS = 2131558452;
   public static int idLowerT = 2131558529;
   public static int idLowerU = 2131558542;
   public static int idLowerV = 2131558543;
   public static int idLowerW = 2131558544;
   public static int idLowerX = 2131558545;
   public static int idLowerY = 2131558546;
   public static int idLowerZ = 2131558547;
   /**
    * From here each letter has numbered members declared side by side, though the 0 and 1 members
    * come from separate ranges. idA0 is 2131558687 while idA1 is 2131558741. The 0 members climb
    * by exactly one from idA0 to idZ0 at 2131558712, but the 1 members skip values, as idB1
    * 2131558742 to idC1 2131558744 shows.
    */
   public static int idA0 = 2131558687;
   public static int idA1 = 2131558741;
   public static int idB0 = 2131558688;
   public static int idB1 = 2131558742;
   public static int idC0 = 2131558689;
   public static int idC1 = 2131558744;
   public static int idD0 = 2131558690;
   public static int idD1 = 2131558745;
   public static int idE0 = 2131558691;
   public static int idE1 = 2131558746;
   public static int idF0 = 2131558692;
   public static int idF1 = 2131558747;
   public static int idG0 = 2131558693;
   public static int idG1 = 2131558748;
   public static int idH0 = 2131558694;
   public static int idH1 = 2131558749;
   public static int idI0 = 2131558695;
   public static int idI1 = 2131558750;
   public static int idJ0 = 2131558696;
   public static int idJ1 = 2131558751;
   public static int idK0 = 2131558697;
   public static int idK1 = 2131558752;
   public static int idL0 = 2131558698;
   public static int idL1 = 2131558753;
   public static int idM0 = 2131558699;
   public static int idM1 = 2131558754;
   public static int idN0 = 2131558700;
   public static int idN1 = 2131558755;
   public static int idO0 = 2131558701;
   public static int idO1 = 2131558756;
   public static int idP0 = 2131558702;
   public static int idP1 = 2131558763;
   public static int idQ0 = 2131558703;
   public static int idQ1 = 2131558764;
   public static int idR0 = 2131558704;
   public static int idR1 = 2131558765;
   public static int idS0 = 2131558705;
   public static int idS1 = 2131558766;
   public static int idT0 = 2131558706;
   public static int idT1 = 2131558767;
   public static int idU0 = 2131558707;
   public static int idU1 = 2131558768;
   public static int idV0 = 2131558708;
   public static int idV1 = 2131558769;
   public static int idW0 = 2131558709;
   public static int idW1 = 2131558770;
   public static int idX0 = 2131558710;
   public static int idX1 = 2131558774;
   public static int idY0 = 2131558711;
   public static int idY1 = 2131558775;
   public static int idZ0 = 2131558712;
   public static int idZ1 = 2131558776;
   /**
    * Lower-case letters A to Q carry three members and R to Z only two, so code that expects a
    * third member for every letter finds no idLowerR2. idLowerA0 to idLowerE0 run from 2131558576
    * to 2131558580, then idLowerF0 jumps to 2131558665. idLowerA1 at 2131558713 follows directly
    * on idZ0 at 2131558712.
    */
   public static int idLowerA0 = 2131558576;
   public static int idLowerA1 = 2131558713;
   public static int idLowerA2 = 2131558778;
   public static int idLowerB0 = 2131558577;
   public static int idLowerB1 = 2131558714;
   public static int idLowerB2 = 2131558779;
   public static int idLowerC0 = 2131558578;
   public static int idLowerC1 = 2131558715;
   public static int idLowerC2 = 2131558780;
   public static int idLowerD0 = 2131558579;
   public static int idLowerD1 = 2131558716;
   public static int idLowerD2 = 2131558781;
   public static int idLowerE0 = 2131558580;
   public static int idLowerE1 = 2131558717;
   public static int idLowerE2 = 2131558782;
   public static int idLowerF0 = 2131558665;
   public static int idLowerF1 = 2131558718;
   public static int idLowerF2 = 2131558784;
   public static int idLowerG0 = 2131558666;
   public static int idLowerG1 = 2131558719;
   public static int idLowerG2 = 2131558785;
   public static int idLowerH0 = 2131558667;
   public static int idLowerH1 = 2131558720;
   public static int idLowerH2 = 2131558788;
   public static int idLowerI0 = 2131558668;
   public static int idLowerI1 = 2131558721;
   public static int idLowerI2 = 2131558789;
   public static int idLowerJ0 = 2131558669;
   public static int idLowerJ1 = 2131558722;
   public static int idLowerJ2 = 2131558790;
   public static int idLowerK0 = 2131558670;
   public static int idLowerK1 = 2131558723;
   public static int idLowerK2 = 2131558791;
   public static int idLowerL0 = 2131558671;
   public static int idLowerL1 = 2131558724;
   public static int idLowerL2 = 2131558792;
   public static int idLowerM0 = 2131558672;
   public static int idLowerM1 = 2131558725;
   public static int idLowerM2 = 2131558793;
   /**
    * idLowerN0 at 2131558674 skips one value after idLowerM0 at 2131558672, one of several breaks
    * in the 0 run.
    */
   public static int idLowerN0 = 2131558674;
   public static int idLowerN1 = 2131558726;
   public static int idLowerN2 = 2131558794;
   public static int idLowerO0 = 2131558675;
   public static int idLowerO1 = 2131558727;
   public static int idLowerO2 = 2131558795;
   public static int idLowerP0 = 2131558676;
   public static int idLowerP1 = 2131558729;
   public static int idLowerP2 = 2131558796;
   public static int idLowerQ0 = 2131558677;
   public static int idLowerQ1 = 2131558730;
   public static int idLowerQ2 = 2131558797;
   /**
    * From idLowerR on no third member is declared, so idLowerQ2 at 2131558797 is the last
    * 2-suffixed field in this class.
    */
   public static int idLowerR0 = 2131558678;
   public static int idLowerR1 = 2131558731;
   public static int idLowerS0 = 2131558679;
   public static int idLowerS1 = 2131558732;
   public static int idLowerT0 = 2131558680;
   public static int idLowerT1 = 2131558733;
   public static int idLowerU0 = 2131558681;
   public static int idLowerU1 = 2131558734;
   public static int idLowerV0 = 2131558682;
   public static int idLowerV1 = 2131558735;
   public static int idLowerW0 = 2131558683;
   public static int idLowerW1 = 2131558736;
   public static int idLowerX0 = 2131558684;
   public static int idLowerX1 = 2131558737;
   public static int idLowerY0 = 2131558685;
   public static int idLowerY1 = 2131558738;
   public static int idLowerZ0 = 2131558686;
   public static int idLowerZ1 = 2131558739;
    /**
     * Read from R.id when ResIdsG initializes and stored as a plain int copy, so reassigning
     * fragmentContainer later leaves R.id.fragmentContainer unchanged.
     */
    public static int fragmentContainer = R.id.fragmentContainer;

    /**
     * The fields from here to the end copy R.layout values the same way, unlike fragmentContainer,
     * which comes from R.id. Only bullet_point_item keeps its R name; the others are renamed, so
     * search by the R name on the right when tracing a layout.
     */
    public static int detailsButton = R.layout.rv_item_news_extended_button;
    public static int detailsTop = R.layout.rv_item_news_details_top;
    /**
     * overlay copies the navigation bar item layout, not the bar itself; navigationBar at the end
     * of this block holds the bar.
     */
    public static int overlay = R.layout.view_navigation_bar_item;
    public static int detailsBottom = R.layout.rv_item_news_details_bottom;
    public static int detailsGallery = R.layout.rv_item_news_gallery;
    public static int bullet_point_item = R.layout.bullet_point_item;
    public static int articleText = R.layout.rv_item_article_text;
    public static int navigationBar = R.layout.view_navigation_bar;
} //ResIdsG
//-------------------------------------------------------------------------------------------------

/*
 * Collects int values in static fields, mostly literals, plus a final block copied from the string
 * entries of the rtl2.whitelabel R class when the class initializes. The class is abstract and has
 * no methods, so it serves only as a namespace read by field name. No field is final: an
 * assignment anywhere replaces the value for every later reader. The R-derived fields are copies,
 * so changing one never updates R. The literal groups reuse ResIdsG's letter-and-suffix names but
 * hold values from a different numeric range, so fields with the same name in the two classes are
 * not interchangeable.
 */
package app.resources;

import rtl2.whitelabel.R;

//-------------------------------------------------------------------------------------------------
public abstract class ResIdsJ
{
   /**
    * The single upper-case letters are not evenly spaced. idB 2131951698 to idC 2131951703 jumps
    * by five, and idW 2131951757 to idX 2131951822 jumps by sixty-five, so no neighbour can be
    * computed from another.
    */
   public static int idA = 2131951697;
   public static int idB = 2131951698;
   public static int idC = 2131951703;
   public static int idD = 2131951704;
   public static int idE = 2131951705;
   public static int idF = 2131951706;
   public static int idG = 2131951707;
   public static int idH = 2131951708;
   public static int idI = 2131951712;
   public static int idJ = 2131951734;
   public static int idK = 2131951736;
   public static int idL = 2131951737;
   public static int idM = 2131951744;
   public static int idN = 2131951745;
   public static int idO = 2131951747;
   public static int idP = 2131951748;
   public static int idQ = 2131951751;
   public static int idR = 2131951752;
   public static int idS = 2131951753;
   public static int idT = 2131951754;
   public static int idU = 2131951755;
   public static int idV = 2131951756;
   public static int idW = 2131951757;
   public static int idX = 2131951822;
   public static int idY = 2131951823;
   public static int idZ = 2131951824;
   /**
    * The lower-case series sits below the upper-case one and skips values in several places, such
    * as idLowerA 2131951650 to idLowerB 2131951652. It ends at idLowerZ 2131951696, one less than
    * idA 2131951697.
    */
   public static int idLowerA = 2131951650;
   public static int idLowerB = 2131951652;
   public static int idLowerC = 2131951653;
   public static int idLowerD = 2131951654;
   public static int idLowerE = 2131951655;
   public static int idLowerF = 2131951656;
   public static int idLowerG = 2131951657;
   public static int idLowerH = 2131951658;
   public static int idLowerI = 2131951659;
   public static int idLowerJ = 2131951661;
   public static int idLowerK = 2131951668;
   public static int idLowerL = 2131951669;
   public static int idLowerM = 2131951677;
   public static int idLowerN = 2131951684;
   public static int idLowerO = 2131951685;
   public static int idLowerP = 2131951686;
   public static int idLowerQ = 2131951687;
   public static int idLowerR = 2131951688;
   public static int idLowerS = 2131951689;
   public static int idLowerT = 2131951690;
   public static int idLowerU = 2131951691;
   public static int idLowerV = 2131951692;
   public static int idLowerW = 2131951693;
   public static int idLowerX = 2131951694;
   public static int idLowerY = 2131951695;
   public static int idLowerZ = 2131951696;
   /**
    * Upper-case letters A to Y carry three suffixed members each, while Z stops at idZ1, so code
    * that expects a third member for every letter must treat Z apart. The 0 members skip values
    * too, as idA0 2131951884 to idB0 2131951887 shows.
    */
   public static int idA0 = 2131951884;
   public static int idA1 = 2131952086;
   /**
    * The 2 members climb by one from idA2 at 2131952200 to idO2 at 2131952214. The one skip in
    * that series is from idO2 to idP2 at 2131952216, after which it runs on to idY2 at 2131952225.
    */
   public static int idA2 = 2131952200;
   public static int idB0 = 2131951887;
   public static int idB1 = 2131952087;
   public static int idB2 = 2131952201;
   public static int idC0 = 2131951890;
   public static int idC1 = 2131952088;
   public static int idC2 = 2131952202;
   public static int idD0 = 2131951894;
   public static int idD1 = 2131952089;
   public static int idD2 = 2131952203;
   public static int idE0 = 2131951895;
   public static int idE1 = 2131952090;
   public static int idE2 = 2131952204;
   public static int idF0 = 2131951896;
   public static int idF1 = 2131952091;
   public static int idF2 = 2131952205;
   public static int idG0 = 2131951897;
   public static int idG1 = 2131952094;
   public static int idG2 = 2131952206;
   public static int idH0 = 2131951898;
   public static int idH1 = 2131952095;
   public static int idH2 = 2131952207;
   public static int idI0 = 2131951899;
   public static int idI1 = 2131952096;
   public static int idI2 = 2131952208;
   public static int idJ0 = 2131951901;
   public static int idJ1 = 2131952097;
   public static int idJ2 = 2131952209;
   public static int idK0 = 2131951902;
   public static int idK1 = 2131952104;
   public static int idK2 = 2131952210;
   public static int idL0 = 2131951903;
   public static int idL1 = 2131952105;
   public static int idL2 = 2131952211;
   public static int idM0 = 2131951904;
   public static int idM1 = 2131952114;
   public static int idM2 = 2131952212;
   public static int idN0 = 2131951905;
   public static int idN1 = 2131952129;
   public static int idN2 = 2131952213;
   public static int idO0 = 2131951906;
   public static int idO1 = 2131952133;
   public static int idO2 = 2131952214;
   public static int idP0 = 2131951919;
   public static int idP1 = 2131952134;
   public static int idP2 = 2131952216;
   public static int idQ0 = 2131951920;
   public static int idQ1 = 2131952135;
   public static int idQ2 = 2131952217;
   public static int idR0 = 2131951921;
   public static int idR1 = 2131952137;
   public static int idR2 = 2131952218;
   public static int idS0 = 2131951922;
   public static int idS1 = 2131952138;
   public static int idS2 = 2131952219;
   public static int idT0 = 2131951924;
   public static int idT1 = 2131952141;
   public static int idT2 = 2131952220;
   public static int idU0 = 2131951925;
   public static int idU1 = 2131952142;
   public static int idU2 = 2131952221;
   public static int idV0 = 2131951927;
   public static int idV1 = 2131952143;
   public static int idV2 = 2131952222;
   public static int idW0 = 2131951928;
   public static int idW1 = 2131952144;
   public static int idW2 = 2131952223;
   public static int idX0 = 2131951931;
   public static int idX1 = 2131952145;
   public static int idX2 = 2131952224;
   public static int idY0 = 2131951932;
   public static int idY1 = 2131952146;
   public static int idY2 = 2131952225;
   public static int idZ0 = 2131951933;
   public static int idZ1 = 2131952149;
   /**
    * All lower-case letters have three members here, unlike ResIdsG, where R to Z have two.
    * idLowerA0 at 2131951825 follows directly on idZ at 2131951824.
    */
   public static int idLowerA0 = 2131951825;
   public static int idLowerA1 = 2131951938;
   public static int idLowerA2 = 2131952151;
   public static int idLowerB0 = 2131951826;
   public static int idLowerB1 = 2131951939;
   public static int idLowerB2 = 2131952154;
   public static int idLowerC0 = 2131951827;
   public static int idLowerC1 = 2131951940;
   public static int idLowerC2 = 2131952155;
   public static int idLowerD0 = 2131951828;
   public static int idLowerD1 = 2131951941;
   public static int idLowerD2 = 2131952156;
   public static int idLowerE0 = 2131951829;
   public static int idLowerE1 = 2131951942;
   public static int idLowerE2 = 2131952158;
   public static int idLowerF0 = 2131951830;
   public static int idLowerF1 = 2131951943;
   public static int idLowerF2 = 2131952169;
   public static int idLowerG0 = 2131951831;
   /**
    * The 1 members are not one run. idLowerF1 2131951943 jumps to idLowerG1 2131951976, and
    * idLowerH1 2131951977 jumps again to idLowerI1 2131952039.
    */
   public static int idLowerG1 = 2131951976;
   public static int idLowerG2 = 2131952172;
   public static int idLowerH0 = 2131951832;
   public static int idLowerH1 = 2131951977;
   public static int idLowerH2 = 2131952173;
   public static int idLowerI0 = 2131951833;
   public static int idLowerI1 = 2131952039;
   public static int idLowerI2 = 2131952176;
   public static int idLowerJ0 = 2131951834;
   public static int idLowerJ1 = 2131952041;
   public static int idLowerJ2 = 2131952178;
   public static int idLowerK0 = 2131951835;
   public static int idLowerK1 = 2131952042;
   public static int idLowerK2 = 2131952179;
   public static int idLowerL0 = 2131951838;
   public static int idLowerL1 = 2131952043;
   public static int idLowerL2 = 2131952180;
   public static int idLowerM0 = 2131951840;
   public static int idLowerM1 = 2131952044;
   public static int idLowerM2 = 2131952181;
   public static int idLowerN0 = 2131951841;
   public static int idLowerN1 = 2131952050;
   public static int idLowerN2 = 2131952182;
   public static int idLowerO0 = 2131951849;
   public static int idLowerO1 = 2131952059;
   public static int idLowerO2 = 2131952183;
   public static int idLowerP0 = 2131951850;
   public static int idLowerP1 = 2131952070;
   public static int idLowerP2 = 2131952188;
   public static int idLowerQ0 = 2131951861;
   public static int idLowerQ1 = 2131952071;
   public static int idLowerQ2 = 2131952189;
   public static int idLowerR0 = 2131951862;
   public static int idLowerR1 = 2131952072;
   public static int idLowerR2 = 2131952190;
   public static int idLowerS0 = 2131951863;
   public static int idLowerS1 = 2131952073;
   public static int idLowerS2 = 2131952191;
   public static int idLowerT0 = 2131951864;
   public static int idLowerT1 = 2131952074;
   public static int idLowerT2 = 2131952192;
   public static int idLowerU0 = 2131951865;
   public static int idLowerU1 = 2131952075;
   public static int idLowerU2 = 2131952193;
   public static int idLowerV0 = 2131951866;
   public static int idLowerV1 = 2131952076;
   public static int idLowerV2 = 2131952194;
   public static int idLowerW0 = 2131951867;
   public static int idLowerW1 = 2131952077;
   public static int idLowerW2 = 2131952195;
   public static int idLowerX0 = 2131951871;
   public static int idLowerX1 = 2131952080;
   public static int idLowerX2 = 2131952196;
   public static int idLowerY0 = 2131951876;
   public static int idLowerY1 = 2131952083;
   public static int idLowerY2 = 2131952198;
   public static int idLowerZ0 = 2131951883;
   public static int idLowerZ1 = 2131952085;
   /**
    * idLowerZ2 at 2131952199 is one below idA2 at 2131952200, so the lower-case and upper-case 2
    * members join into one unbroken stretch up to idO2.
    */
   public static int idLowerZ2 = 2131952199;
    /**
     * The fields from here to the end copy R.string values at class initialization into plain
     * ints. Each keeps its exact R name, unlike ResIdsG's renamed layout fields, so a field here
     * can be traced to its R entry by name alone.
     */
    public static int app_name = R.string.app_name;
    public static int consentModuleId = R.string.consentModuleId;
    public static int galleryTitle = R.string.galleryTitle;
    public static int headerTitle = R.string.headerTitle;
    public static int more_menu_header = R.string.more_menu_header;
    public static int more_menu_title = R.string.more_menu_title;
    public static int quiz_question_reached = R.string.quiz_question_reached;
    public static int share_text = R.string.share_text;
    public static int share_text_with_link = R.string.share_text_with_link;
    public static int share_title = R.string.share_title;
    public static int trackingLabelRes = R.string.trackingLabelRes;
    public static int trialEndNotificationText = R.string.trialEndNotificationText;
    public static int trialEndNotificationTitle = R.string.trialEndNotificationTitle;

} //ResIdsJ
//-------------------------------------------------------------------------------------------------

package com.britetro.bizcrum;

import androidx.databinding.DataBinderMapper;

// Integer constants that identify each generated layout by its ID.
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * IDs start at 1 and rise by one with no gaps or repeats, so each layout is told apart only by
     * its number. Changing or reusing a value makes two layouts look the same wherever these
     * numbers are compared.
     */
    private static final int LAYOUT_ACTIVITYADDOREDITADDRESS = 1;

    private static final int LAYOUT_ACTIVITYCODDETAILS = 2;

    private static final int LAYOUT_ACTIVITYDSINTRO = 3;

    /**
     * The trailing 2 is part of the layout's name, not an ordering hint. Its ID is still 4, the
     * next number in the sequence.
     */
    private static final int LAYOUT_ACTIVITYGETRATINGNEW2 = 4;

    private static final int LAYOUT_ACTIVITYMIGRATEDUSERINTRO = 5;

    private static final int LAYOUT_ACTIVITYMYORDERMASTER = 6;

    private static final int LAYOUT_ACTIVITYOLDORDERDETAILS = 7;

    private static final int LAYOUT_ACTIVITYOLDORDERS = 8;

    private static final int LAYOUT_ACTIVITYONBOARDING = 9;

    /**
     * IDs follow the order of the entries, not their names. The three ADDTOTRUCK entries keep the
     * values 24, 25 and 26 as listed.
     */
    private static final int LAYOUT_ACTIVITYONBOARDINGV2 = 10;

    private static final int LAYOUT_ACTIVITYONBOARDINGV3 = 11;

    private static final int LAYOUT_ACTIVITYORDERSUCCESS = 12;

    private static final int LAYOUT_ACTIVITYPINCHZOOMPRODUCTDETAILS = 13;

    private static final int LAYOUT_ACTIVITYREFUNDSTATUSDETAILS = 14;

    private static final int LAYOUT_ACTIVITYSELECTLOCATION = 15;

    private static final int LAYOUT_ACTIVITYSPLASH = 16;

    private static final int LAYOUT_ACTIVITYTOOLBAR = 17;

    private static final int LAYOUT_ACTIVITYTRACKING = 18;

    private static final int LAYOUT_ACTIVITYVERFICATION = 19;

    private static final int LAYOUT_ACTIVITYWEBVIEW = 20;

    private static final int LAYOUT_ACTIVITYWHOLESALERORDERSUCCESS = 21;

    private static final int LAYOUT_ADAPTERMYORDERITEM = 22;

    private static final int LAYOUT_ADDORCREATECOLLECTIONBOTTOMSHEET = 23;

    private static final int LAYOUT_ADDTOTRUCKCOMBOSINGLEITEM = 24;

    private static final int LAYOUT_ADDTOTRUCKFIXEDSINGLEITEM = 25;

    private static final int LAYOUT_ADDTOTRUCKSINGLEITEM = 26;

    private static final int LAYOUT_ADDRESSSINGLEITEM = 27;

    private static final int LAYOUT_AMOUNTTOBEPAIDHOMELAYOUT = 28;

    private static final int LAYOUT_BOTTOMSHEETUNLOCKCATEGORY = 29;

    private static final int LAYOUT_BOTTOMSHEETADDNEWTRANSFERMODE = 30;

    private static final int LAYOUT_BOTTOMSHEETADDRESSSELECTION = 31;

    private static final int LAYOUT_BOTTOMSHEETDARKSTOREORDERARRIVING = 32;

    private static final int LAYOUT_BOTTOMSHEETEDITCOLLECTION = 33;

    private static final int LAYOUT_BOTTOMSHEETMORE = 34;

    private static final int LAYOUT_BOTTOMSHEETMYTRUCKAMOUNTDETAILS = 35;

    private static final int LAYOUT_BOTTOMSHEETQUALITIESCATEGORY = 36;

    private static final int LAYOUT_BOTTOMSHEETQUALITIESMATERIAL = 37;

    private static final int LAYOUT_BOTTOMSHEETRELOADDARKSTORETRUCK = 38;

    private static final int LAYOUT_BOTTOMSHEETREQUESTCOLOR = 39;

    private static final int LAYOUT_BOTTOMSHEETREQUESTSIZESET = 40;

    private static final int LAYOUT_BOTTOMSHEETSHAREPRODUCTDETAIL = 41;

    private static final int LAYOUT_BOTTOMSHEETUNLOCKPRICECATEGORY = 42;

    private static final int LAYOUT_BOTTOMSHEETVIDEOPREVIEW = 43;

    private static final int LAYOUT_BRANDCLUSTERHEADERITEM = 44;

    private static final int LAYOUT_BRANDSHOPHEADERITEM = 45;

    private static final int LAYOUT_CATEGORYADAPTERSINGLEITEMLEVEL4 = 46;

    private static final int LAYOUT_COLORLISTSINGLEITEM = 47;

    private static final int LAYOUT_CONTAINERBRANDMALLBRANDSCOUNT = 48;

    private static final int LAYOUT_CONTAINERBRANDMALLCARD = 49;

    private static final int LAYOUT_CONTAINERBRANDMALLEXPLOREBRANDS = 50;

    private static final int LAYOUT_CONTAINERBRANDMALLHEADER = 51;

    private static final int LAYOUT_CONTAINERBRANDMALLPLPHEADER = 52;

    private static final int LAYOUT_CONTAINERBRANDSHOPHEADER = 53;

    private static final int LAYOUT_CONTAINERBUYAGAIN = 54;

    private static final int LAYOUT_CONTAINERCLUSTERSHOPHEADER = 55;

    private static final int LAYOUT_CONTAINERPLPNODATA = 56;

    private static final int LAYOUT_CONTAINERPLPNODATAAFTERFILTERAPPLICATION = 57;

    private static final int LAYOUT_CONTAINERSELLERSHOPBRANDSANDCATEGORIES = 58;

    private static final int LAYOUT_CONTAINERSELLERSHOPHEADER = 59;

    private static final int LAYOUT_CONTAINERSELLERSHOPSELLERDISCOUNT = 60;

    private static final int LAYOUT_CONTAINERTYPEDELIVERYLOCATION = 61;

    private static final int LAYOUT_CUSTOMERFEEDBACKSINGLEITEM = 62;

    private static final int LAYOUT_DESCRIPTIONSINGLEITEM = 63;

    private static final int LAYOUT_DIALOGCONFIRMBACKFROMTRANSFER = 64;

    private static final int LAYOUT_DIALOGFULLSCREENVIDEOSHORT = 65;

    private static final int LAYOUT_DIALOGONBOARDINGPINCODESELECTION = 66;

    private static final int LAYOUT_DIALOGOTPCONFIRMATION = 67;

    private static final int LAYOUT_DIALOGPRICEREVIEW = 68;

    private static final int LAYOUT_DIALOGRMREQUESTCALLBACK = 69;

    private static final int LAYOUT_DIALOGSELLERRATING = 70;

    private static final int LAYOUT_DOCVERIFICATIONLAYOUT = 71;

    private static final int LAYOUT_EDITORDERADAPTERSINGLEITEM = 72;

    private static final int LAYOUT_ENTITYFRAGMENT = 73;

    private static final int LAYOUT_ENTITYFRAGMENTPRODUCTLIST = 74;

    /**
     * The name is kept exactly as spelled. It must match the other places that use this constant,
     * even where the spelling differs from nearby names.
     */
    private static final int LAYOUT_FRAGMENSEARCHDICTIONARY = 75;

    private static final int LAYOUT_FRAGMENTACCOUNT = 76;

    private static final int LAYOUT_FRAGMENTACCOUNTSETTINGS = 77;

    private static final int LAYOUT_FRAGMENTADDTOTRUCKBOTTOMSHEET = 78;

    private static final int LAYOUT_FRAGMENTBANKDETAILS = 79;

    private static final int LAYOUT_FRAGMENTBRANDSHOPV2 = 80;

    private static final int LAYOUT_FRAGMENTCATEGORIESV2 = 81;

    private static final int LAYOUT_FRAGMENTCATEGORYDS = 82;

    private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 83;

    private static final int LAYOUT_FRAGMENTCONNECTIONREQUEST = 84;

    private static final int LAYOUT_FRAGMENTCREATEFAVOURITECOLLECTION = 85;

    private static final int LAYOUT_FRAGMENTDARKSTORETRUCK = 86;

    private static final int LAYOUT_FRAGMENTDELETEACCOUNT = 87;

    private static final int LAYOUT_FRAGMENTDYNAMICHOME = 88;

    private static final int LAYOUT_FRAGMENTEDITORDER = 89;

    private static final int LAYOUT_FRAGMENTENTITYHOME = 90;

    private static final int LAYOUT_FRAGMENTFAVOURITELIST = 91;

    private static final int LAYOUT_FRAGMENTFRACTORYPRODUCTDETAIL = 92;

    private static final int LAYOUT_FRAGMENTGST = 93;

    private static final int LAYOUT_FRAGMENTHOMEDASHBOARD = 94;

    private static final int LAYOUT_FRAGMENTHYBRIDHOME = 95;

    private static final int LAYOUT_FRAGMENTINFINITEHYBRIDPRODUCTLIST = 96;

    private static final int LAYOUT_FRAGMENTLOGINV2 = 97;

    private static final int LAYOUT_FRAGMENTMOREDETAILS = 98;

    private static final int LAYOUT_FRAGMENTMYORDERS = 99;

    private static final int LAYOUT_FRAGMENTNEWACCOUNT = 100;

    private static final int LAYOUT_FRAGMENTONBOARDINGVERIFICATION = 101;

    private static final int LAYOUT_FRAGMENTPRICEBREAKUPSHEET = 102;

    private static final int LAYOUT_FRAGMENTPRODUCTDETAILV3 = 103;

    private static final int LAYOUT_FRAGMENTPRODUCTDETAILVIDEO = 104;

    private static final int LAYOUT_FRAGMENTPRODUCTLIST = 105;

    private static final int LAYOUT_FRAGMENTPRODUCTLISTCOMPOSE = 106;

    private static final int LAYOUT_FRAGMENTPRODUCTSAMPLING = 107;

    private static final int LAYOUT_FRAGMENTPRODUCTSAMPLINGDETAIL = 108;

    private static final int LAYOUT_FRAGMENTPRODUCTVIDEO = 109;

    private static final int LAYOUT_FRAGMENTPRODUCTVIDEOSHIMMER = 110;

    private static final int LAYOUT_FRAGMENTPRODUCTVIDEOSMASTER = 111;

    private static final int LAYOUT_FRAGMENTPROFILE = 112;

    private static final int LAYOUT_FRAGMENTQUALITIESMASTER = 113;

    private static final int LAYOUT_FRAGMENTQUALITIESSAVED = 114;

    private static final int LAYOUT_FRAGMENTRATINGREASON = 115;

    private static final int LAYOUT_FRAGMENTRATINGSMILEY = 116;

    private static final int LAYOUT_FRAGMENTREORDER = 117;

    private static final int LAYOUT_FRAGMENTREVIEWTRANSFERREQUEST = 118;

    private static final int LAYOUT_FRAGMENTSEACHBANKLIST = 119;

    private static final int LAYOUT_FRAGMENTSELECTLOCATION = 120;

    private static final int LAYOUT_FRAGMENTSELECTTRANSFERMODE = 121;

    private static final int LAYOUT_FRAGMENTTRACKORDERS = 122;

    private static final int LAYOUT_FRAGMENTTRUCK = 123;

    private static final int LAYOUT_FRAGMENTVERIFICATION = 124;

    private static final int LAYOUT_FRAGMENTVIEWFAVOURITECOLLECTION = 125;

    private static final int LAYOUT_GENERICIMAGEBLOCKSINGLEITEM = 126;

    private static final int LAYOUT_HOMEADAPTERPLPTOPFILTERWITHMULTIPLECOMBINATIONSVIEW = 127;

    private static final int LAYOUT_HOMEADAPTERPRODUCTLISTTOPFILTERVIEW = 128;

    private static final int LAYOUT_HOMEADAPTERPRODUCTLISTVIEW = 129;

    private static final int LAYOUT_HOMEADAPTERPRODUCTVIEW = 130;

    private static final int LAYOUT_HYBRIDHEADERITEM = 131;

    private static final int LAYOUT_HYBRIDHOME = 132;

    private static final int LAYOUT_HYBRIDSINGLEITEM = 133;

    private static final int LAYOUT_IMAGEVIEWPAGERITEMV2 = 134;

    private static final int LAYOUT_INITIATERETURNADAPTERCOMBOSINGLEITEM = 135;

    private static final int LAYOUT_INITIATERETURNADAPTERSINGLEITEM = 136;

    private static final int LAYOUT_ITEMBRANDCATEGORY = 137;

    private static final int LAYOUT_ITEMCOUNTNUMBERVIEW = 138;

    private static final int LAYOUT_ITEMSELECTIONBOTTOMSHEETLAYOUT = 139;

    private static final int LAYOUT_ITEMVIEWDSLOCKEDCATEGORY = 140;

    private static final int LAYOUT_ITEMVIEWDSLOCKEDSUBCATEGORY = 141;

    private static final int LAYOUT_ITEMVIEWDSSUPERCATEGORY = 142;

    private static final int LAYOUT_ITEMVIEWDSUNLOCKEDCATEGORY = 143;

    private static final int LAYOUT_ITEMVIEWREORDERPRODUCT = 144;

    private static final int LAYOUT_ITEMVIEWUNLOCKCATEGORYOPTION = 145;

    /**
     * The 29 and 40 in this name and the next are part of the layout names. They are unrelated to
     * the IDs 146 and 147 these entries hold.
     */
    private static final int LAYOUT_ITEMVIEWTYPE29INNERRECYCLERVIEW = 146;

    private static final int LAYOUT_ITEMVIEWTYPE40CHIPVIEW = 147;

    private static final int LAYOUT_LAYOUTBOXPACKAGINGCONTAINER = 148;

    private static final int LAYOUT_LAYOUTPRODUCTDETAILACHEIVMENT = 149;

    private static final int LAYOUT_LAYOUTPRODUCTDETAILANDSPEC = 150;

    private static final int LAYOUT_LAYOUTPRODUCTDETAILBRANDMALLINFO = 151;

    private static final int LAYOUT_LAYOUTPRODUCTDETAILBRANDMALLVIEWALL = 152;

    private static final int LAYOUT_LAYOUTPRODUCTDETAILCATALOGINFO = 153;

    /**
     * This is the highest ID, 154, and the count of entries is also 154. A new layout added at the
     * end takes 155, which keeps the sequence unbroken.
     */
    private static final int LAYOUT_LAYOUTPRODUCTDETAILDELIVERY = 154;

}

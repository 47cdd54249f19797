package com.britetro.bizcrum;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

/**
 * Gives each binding layout a fixed int index, declared as constants from 155 to 279, plus a
 * sparse int-to-int lookup table. Every index must be distinct. Some indices in that range are not
 * in declaration order, so a new one needs a check against all existing values, not just the last
 * line.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The shown indices start at 155 and run without gaps through 212. From 213 on, two interleaved
   * blocks fill 213 to 279.
   */
  private static final int LAYOUT_LAYOUTPRODUCTDETAILFACTORYINFO = 155;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILFACTORYINFONEW = 156;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILIMAGEANDPRICE = 157;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILIMAGEANDPRICENEW = 158;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILMAIN = 159;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILMOREPRODUCTS = 160;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILNEEDHELP = 161;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILOFFERS = 162;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILRECOMMENDED = 163;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILRECOMMENDEDCONTAINER = 164;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILRETURNPOLICY = 165;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILSELLERINFO = 166;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILSIZESETS = 167;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILVARIANTIMAGE = 168;

  private static final int LAYOUT_LAYOUTPRODUCTSAMEQUALITIES = 169;

  private static final int LAYOUT_LAYOUTPRODUCTSIMILARDESIGN = 170;

  private static final int LAYOUT_LAYOUTPRODUCTWARRANTY = 171;

  private static final int LAYOUT_LAYOUTSHIMMEREFFECTTYPE1 = 172;

  private static final int LAYOUT_LOCALNOTIFICATIONLAYOUT = 173;

  private static final int LAYOUT_MASTERHOMEADAPTERAPPVERSION = 174;

  private static final int LAYOUT_MASTERHOMEADAPTERENTITYEMPTYITEMV3 = 175;

  private static final int LAYOUT_MASTERHOMEADAPTERGRIDPRODUCTLIST = 176;

  private static final int LAYOUT_MASTERHOMEADAPTERMYACCOUNT = 177;

  private static final int LAYOUT_MASTERHOMEADAPTERNOPRODUCTSADAPTER = 178;

  private static final int LAYOUT_MASTERHOMEADAPTERTYPE29SINGLEITEM = 179;

  private static final int LAYOUT_MASTERHOMEADAPTERTYPE40SINGLEITEM = 180;

  private static final int LAYOUT_MASTERHOMEADAPTERVIDEOPLAYERNEW = 181;

  private static final int LAYOUT_MASTERHOMEADAPTERYOUTUBEVIDEOPLAYER = 182;

  private static final int LAYOUT_NODATASINGLEITEMTRUCK = 183;

  private static final int LAYOUT_NOSEARCHRESULTCONTAINER = 184;

  private static final int LAYOUT_NORMALTOOLBAR = 185;

  private static final int LAYOUT_ORDERIDSINGLEITEM = 186;

  private static final int LAYOUT_ORDERPMTSUMMARYSINGLEITEM = 187;

  private static final int LAYOUT_PDPBESTPRICEBOTTOMSHEET = 188;

  private static final int LAYOUT_PRODUCTACHIEVEMENTADAPTERSINGLEITEMV2 = 189;

  private static final int LAYOUT_PRODUCTSAMPLINGGRIDSTYLESINGLEITEM = 190;

  private static final int LAYOUT_RESCHEDULEDELIVERYHOMEADAPTERITEMLAYOUT = 191;

  private static final int LAYOUT_RESCHEDULEDELIVERYHOMEADAPTERRVLAYOUT = 192;

  private static final int LAYOUT_SEARCHBANKLISTDATAITEM = 193;

  private static final int LAYOUT_SETSIZEHEADERSINGLEITEMTYPE3V2 = 194;

  private static final int LAYOUT_SETSIZESINGLEITEMTYPE2V2 = 195;

  private static final int LAYOUT_SETSIZESINGLEITEMTYPE3V2 = 196;

  private static final int LAYOUT_SIMILERITEMLAYOUT = 197;

  private static final int LAYOUT_SPECIFICATIONPRIMARYSINGLEITEM = 198;

  private static final int LAYOUT_SPECIFICATIONSINGLEHORIZONTALITEM = 199;

  private static final int LAYOUT_SPECIFICATIONSINGLEITEM = 200;

  private static final int LAYOUT_SPECSVIEWPAGER = 201;

  private static final int LAYOUT_SUBCATHEADERCONTAINER = 202;

  private static final int LAYOUT_TOPHOMECONTAINER = 203;

  private static final int LAYOUT_TRUCKADAPTERADDRESSHEADERITEM = 204;

  private static final int LAYOUT_TRUCKADAPTERNOADDRESSHEADERITEM = 205;

  private static final int LAYOUT_TRUCKADAPTERSINGLEITEM = 206;

  private static final int LAYOUT_TYPE28HOMEADAPTERSINGLEITEM = 207;

  private static final int LAYOUT_VARIANTIMAGEPRICESINGLEITEM = 208;

  /**
   * Footer and plain image items alternate here at 209 to 212. The rating pair follows the
   * non-rating pair, and the four values are consecutive.
   */
  private static final int LAYOUT_VARIANTORDERIMAGEFOOTERITEM = 209;

  private static final int LAYOUT_VARIANTORDERIMAGEITEM = 210;

  private static final int LAYOUT_VARIANTORDERRATINGIMAGEFOOTERITEM = 211;

  private static final int LAYOUT_VARIANTORDERRATINGIMAGEITEM = 212;

  /**
   * The numbering jumps from 212 to 223 because 213 to 222 belong to the collection view holders
   * further down. Those ten are numbered as their own block, not in the order they are declared.
   */
  private static final int LAYOUT_VIEWHOLDERBIJNISSUPPORT = 223;

  private static final int LAYOUT_VIEWHOLDERBSADDRESSSELECTION = 224;

  private static final int LAYOUT_VIEWHOLDERBUYAGAIN = 225;

  private static final int LAYOUT_VIEWHOLDERBUYAGAINDS = 226;

  private static final int LAYOUT_VIEWHOLDERCODBLOCKHISTORY = 227;

  private static final int LAYOUT_VIEWHOLDERCODBLOCKQNA = 228;

  private static final int LAYOUT_VIEWHOLDERCODBLOCKVIDEO = 229;

  private static final int LAYOUT_VIEWHOLDERCODDISABLE = 230;

  private static final int LAYOUT_VIEWHOLDERCODHISTORYDESCRIPTION = 231;

  /**
   * Holds 213 even though its neighbours hold 231 and 232. Each value must stay unique across the
   * class, so renumbering the collection block means checking it against the 223 to 279 run.
   */
  private static final int LAYOUT_VIEWHOLDERCOLLECTIONSELECTION = 213;

  private static final int LAYOUT_VIEWHOLDERCOMPOSEVIEW = 232;

  private static final int LAYOUT_VIEWHOLDERCONNECTWITHRM = 233;

  private static final int LAYOUT_VIEWHOLDERCONTAINERQUALITYINFO = 234;

  private static final int LAYOUT_VIEWHOLDERCONTAINERQUALITYMATERIAL = 235;

  private static final int LAYOUT_VIEWHOLDERCONTAINERQUALITYVIDEO = 236;

  private static final int LAYOUT_VIEWHOLDERCONTAINERSAVEQUALITY = 237;

  private static final int LAYOUT_VIEWHOLDERCREATECOLLECTION = 214;

  private static final int LAYOUT_VIEWHOLDERDARKSTOREPRODUCTVARIANTCARD = 238;

  private static final int LAYOUT_VIEWHOLDERDARKSTORESIZESETVARIANTCARD = 239;

  private static final int LAYOUT_VIEWHOLDERDARKSTORETRUCKPRODUCTCARD = 240;

  private static final int LAYOUT_VIEWHOLDERDOUBLEVIEWCOLLECTION = 215;

  private static final int LAYOUT_VIEWHOLDERDSPAYMENTSUMMARY = 241;

  /**
   * Holds 243 while the next constant holds 242. The numbers here do not follow declaration order,
   * so the order of lines gives no safe way to work out a free number.
   */
  private static final int LAYOUT_VIEWHOLDERFAVOURITESCOLLECTION = 243;

  private static final int LAYOUT_VIEWHOLDERFAVOURITESELECTION = 242;

  private static final int LAYOUT_VIEWHOLDERFILTERPILL = 244;

  private static final int LAYOUT_VIEWHOLDERFILTERPILL50RADIUS = 245;

  private static final int LAYOUT_VIEWHOLDERFILTERPLPCARD = 216;

  private static final int LAYOUT_VIEWHOLDERGROUPNAME = 246;

  private static final int LAYOUT_VIEWHOLDERHOMEPAGEHEADER = 247;

  private static final int LAYOUT_VIEWHOLDERINDICATORINSIDECAROUSEL = 248;

  private static final int LAYOUT_VIEWHOLDERINFINITELOADER = 249;

  private static final int LAYOUT_VIEWHOLDERINFINITEPLPCLUSTERFILTER = 250;

  private static final int LAYOUT_VIEWHOLDERINFINITEPLPTOPFILTERTAGS = 251;

  private static final int LAYOUT_VIEWHOLDERMATERIALTYPEBOTTOMSHEET = 252;

  private static final int LAYOUT_VIEWHOLDERMATERIALTYPEIMAGE = 253;

  private static final int LAYOUT_VIEWHOLDERMATERIALTYPETEXT = 254;

  private static final int LAYOUT_VIEWHOLDERMOREDETAILS = 255;

  private static final int LAYOUT_VIEWHOLDERMULTIPLEVIEWCOLLECTION = 217;

  private static final int LAYOUT_VIEWHOLDERNULLCOLLECTION = 218;

  private static final int LAYOUT_VIEWHOLDERONBOARDINGCATEGORIES = 256;

  private static final int LAYOUT_VIEWHOLDERORDERITEMDELIVERYRATING = 257;

  private static final int LAYOUT_VIEWHOLDERORDERREFUNDBREAKUP = 258;

  private static final int LAYOUT_VIEWHOLDERPRICEBREAKUP = 259;

  private static final int LAYOUT_VIEWHOLDERPRICEUNLOCKCONTAINER = 260;

  private static final int LAYOUT_VIEWHOLDERPRICEUNLOCKOBJECT = 261;

  private static final int LAYOUT_VIEWHOLDERPRODUCTCOUNT = 262;

  private static final int LAYOUT_VIEWHOLDERPRODUCTPREVIEW = 263;

  private static final int LAYOUT_VIEWHOLDERQUADRUPLEVIEWCOLLECTION = 219;

  private static final int LAYOUT_VIEWHOLDERQUALITYDETAIL = 264;

  private static final int LAYOUT_VIEWHOLDERQUALITYDETAILV2 = 265;

  private static final int LAYOUT_VIEWHOLDERREQUESTSIZESET = 266;

  private static final int LAYOUT_VIEWHOLDERRMCALLBACK = 267;

  private static final int LAYOUT_VIEWHOLDERRMCALLBACKDATEITEM = 268;

  private static final int LAYOUT_VIEWHOLDERSELECTBANKORID = 269;

  private static final int LAYOUT_VIEWHOLDERSELLERBRANDCATEGORY = 270;

  private static final int LAYOUT_VIEWHOLDERSELLERCATEGORYGROUPS = 271;

  private static final int LAYOUT_VIEWHOLDERSELLERCATEGORYITEMS = 272;

  private static final int LAYOUT_VIEWHOLDERSELLERRATING = 273;

  private static final int LAYOUT_VIEWHOLDERSELLERSHOPDISCOUNTINFO = 274;

  private static final int LAYOUT_VIEWHOLDERSINGLEVIEWCOLLECTION = 220;

  private static final int LAYOUT_VIEWHOLDERSKBRANDMALLVARIANTIMAGE = 275;

  private static final int LAYOUT_VIEWHOLDERSUPERCATHORIZONTALRAIL = 276;

  private static final int LAYOUT_VIEWHOLDERSUPERCATRAIL = 277;

  private static final int LAYOUT_VIEWHOLDERTRANSACTIONSTATUS = 278;

  private static final int LAYOUT_VIEWHOLDERTRIPLEVIEWCOLLECTION = 221;

  private static final int LAYOUT_VIEWHOLDERVIEWCOLLECTIONPAGE = 222;

  private static final int LAYOUT_VIEWHOLDERWALLETUSEDINORDER = 279;

  /**
   * Initial capacity 279 equals the highest index declared above. SparseIntArray still grows if
   * more entries are put, so this only sizes the first allocation. Its get returns 0 for a missing
   * key, and no index here is 0, so a 0 result never matches one of these constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(279);

}

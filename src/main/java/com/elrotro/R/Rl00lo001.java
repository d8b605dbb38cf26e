/*
 * Maps asset files to constant path strings, arranged in nested classes whose names follow the
 * folders of each path. A caller writes a chain such as Rl00lo001.ch1.g030.anim.AIXIN_ATLAS
 * instead of typing the path. Every field is a static final String set from a literal, which makes
 * it a compile-time constant that the compiler copies into each class that reads it. A changed
 * value therefore only takes effect in callers that are recompiled too. No class here holds state
 * or runs code, and the paths are relative, so whatever resolves them against an asset root lives
 * outside this class.
 */
package com.elrotro.R;

/**
 * Root of the constant tree. Nothing shown here creates an instance of it or of its nested
 * classes; the fields are reached by class name alone.
 */
public class Rl00lo001 {
    /**
     * Sits at the root of the asset tree with no folder, unlike every other path here, which
     * begins with the folders named by its enclosing classes.
     */
    public static final String SYSTEMCONFIGURATION_JSON = "SystemConfiguration.json";

    /**
     * Each nested class here is an inner (non-static) class. Under older language levels, an inner
     * class may declare static fields only while they remain constant variables. Adding a static
     * method, or a static field set from a method call, can then fail to compile, so keep new
     * entries as plain string literals.
     */
    public class ch1 {

        /**
         * Folder names such as this one are kept exactly as they appear on disk, since the path
         * strings below repeat them verbatim.
         */
        public class g030 {

            /**
             * Files here come in triples of .atlas, .json and .png sharing one base name. When
             * adding, renaming or removing one, keep all three entries in step so that a loader
             * reading the set finds matching files.
             */
            public class anim {
                /**
                 * Constant names drop the l00lo001_ prefix of the file name, upper-case the rest
                 * and turn the dot into an underscore: l00lo001_aixin.atlas becomes AIXIN_ATLAS.
                 */
                public static final String AIXIN_ATLAS = "ch1/g030/anim/l00lo001_aixin.atlas";
                public static final String AIXIN_JSON = "ch1/g030/anim/l00lo001_aixin.json";
                public static final String AIXIN_PNG = "ch1/g030/anim/l00lo001_aixin.png";
                public static final String CHILUN_ATLAS = "ch1/g030/anim/l00lo001_chilun.atlas";
                public static final String CHILUN_JSON = "ch1/g030/anim/l00lo001_chilun.json";
                public static final String CHILUN_PNG = "ch1/g030/anim/l00lo001_chilun.png";
                public static final String DENGPAO_ATLAS = "ch1/g030/anim/l00lo001_dengpao.atlas";
                public static final String DENGPAO_JSON = "ch1/g030/anim/l00lo001_dengpao.json";
                public static final String DENGPAO_PNG = "ch1/g030/anim/l00lo001_dengpao.png";
                public static final String DINGZI_ATLAS = "ch1/g030/anim/l00lo001_dingzi.atlas";
                public static final String DINGZI_JSON = "ch1/g030/anim/l00lo001_dingzi.json";
                public static final String DINGZI_PNG = "ch1/g030/anim/l00lo001_dingzi.png";
                public static final String LUOSIDAO_ATLAS = "ch1/g030/anim/l00lo001_luosidao.atlas";
                public static final String LUOSIDAO_JSON = "ch1/g030/anim/l00lo001_luosidao.json";
                public static final String LUOSIDAO_PNG = "ch1/g030/anim/l00lo001_luosidao.png";
                public static final String TANHUANG_ATLAS = "ch1/g030/anim/l00lo001_tanhuang.atlas";
                public static final String TANHUANG_JSON = "ch1/g030/anim/l00lo001_tanhuang.json";
                public static final String TANHUANG_PNG = "ch1/g030/anim/l00lo001_tanhuang.png";
            }

            public class image {
                public static final String BG2_PNG = "ch1/g030/image/l00lo001_bg2.png";
                public static final String BG3_PNG = "ch1/g030/image/l00lo001_bg3.png";
                public static final String BG_PNG = "ch1/g030/image/l00lo001_bg.png";
                /**
                 * Underscores inside a file name survive into the constant name, so
                 * l00lo001_big_gear_wheel.png yields BIG_GEAR_WHEEL_PNG.
                 */
                public static final String BIG_GEAR_WHEEL_PNG = "ch1/g030/image/l00lo001_big_gear_wheel.png";
                /**
                 * This file name has no l00lo001_ prefix, unlike its neighbours, so a path cannot
                 * be rebuilt from the constant name by adding the prefix; copy the literal string.
                 */
                public static final String EYES_PNG = "ch1/g030/image/eyes.png";
                public static final String FRONT_GROUND_PNG = "ch1/g030/image/l00lo001_front_ground.png";
            }

            /**
             * SVO_BIG2_MP3 keeps the digit from l00lo001_svo_big2.mp3, and its value differs from
             * SVO_BIG_MP3 only in that digit. A slip between the two compiles fine and quietly
             * picks the other clip.
             */
            public class sound {
                public static final String LVO_BGM_MP3 = "ch1/g030/sound/l00lo001_lvo_bgm.mp3";
                public static final String SFX_CHANGE_MP3 = "ch1/g030/sound/l00lo001_sfx_change.mp3";
                public static final String SFX_SUCCESS_MP3 = "ch1/g030/sound/l00lo001_sfx_success.mp3";
                public static final String SFX_WRONG_MP3 = "ch1/g030/sound/l00lo001_sfx_wrong.mp3";
                public static final String SVO_BIG2_MP3 = "ch1/g030/sound/l00lo001_svo_big2.mp3";
                public static final String SVO_BIG_MP3 = "ch1/g030/sound/l00lo001_svo_big.mp3";
                public static final String SVO_COMPARE_MP3 = "ch1/g030/sound/l00lo001_svo_compare.mp3";
                public static final String SVO_SMALL2_MP3 = "ch1/g030/sound/l00lo001_svo_small2.mp3";
                public static final String SVO_SMALL_MP3 = "ch1/g030/sound/l00lo001_svo_small.mp3";
            }
        }
    }

    /**
     * Shares simple member names with ch1.g030, such as anim.AIXIN_ATLAS and sound.SFX_WRONG_MP3,
     * but points at different files. A static import of both groups would make such names
     * ambiguous, so qualify them with their chapter path.
     */
    public class ch2 {

        public class g031 {

            /**
             * Paths under ch2 carry no l00lo001_ prefix at all, so here the constant name is just
             * the upper-cased file name: dengpao.json gives DENGPAO_JSON.
             */
            public class anim {
                public static final String AIXIN_ATLAS = "ch2/g031/anim/aixin.atlas";
                public static final String AIXIN_JSON = "ch2/g031/anim/aixin.json";
                public static final String AIXIN_PNG = "ch2/g031/anim/aixin.png";
                public static final String DENGPAO_ATLAS = "ch2/g031/anim/dengpao.atlas";
                public static final String DENGPAO_JSON = "ch2/g031/anim/dengpao.json";
                public static final String DENGPAO_PNG = "ch2/g031/anim/dengpao.png";
                public static final String DINGZI_ATLAS = "ch2/g031/anim/dingzi.atlas";
                public static final String DINGZI_JSON = "ch2/g031/anim/dingzi.json";
                public static final String DINGZI_PNG = "ch2/g031/anim/dingzi.png";
                public static final String EFFECT_ATLAS = "ch2/g031/anim/effect.atlas";
                public static final String EFFECT_JSON = "ch2/g031/anim/effect.json";
                public static final String EFFECT_PNG = "ch2/g031/anim/effect.png";
                public static final String LUOSIDAO_ATLAS = "ch2/g031/anim/luosidao.atlas";
                public static final String LUOSIDAO_JSON = "ch2/g031/anim/luosidao.json";
                public static final String LUOSIDAO_PNG = "ch2/g031/anim/luosidao.png";
                public static final String NAIPING_ATLAS = "ch2/g031/anim/naiping.atlas";
                public static final String NAIPING_JSON = "ch2/g031/anim/naiping.json";
                public static final String NAIPING_PNG = "ch2/g031/anim/naiping.png";
                public static final String QICHE_ATLAS = "ch2/g031/anim/qiche.atlas";
                public static final String QICHE_JSON = "ch2/g031/anim/qiche.json";
                public static final String QICHE_PNG = "ch2/g031/anim/qiche.png";
                public static final String ROBOT_ATLAS = "ch2/g031/anim/robot.atlas";
                public static final String ROBOT_JSON = "ch2/g031/anim/robot.json";
                public static final String ROBOT_PNG = "ch2/g031/anim/robot.png";
                public static final String WHEEL_ATLAS = "ch2/g031/anim/wheel.atlas";
                public static final String WHEEL_JSON = "ch2/g031/anim/wheel.json";
                public static final String WHEEL_PNG = "ch2/g031/anim/wheel.png";
                public static final String WRONG_ATLAS = "ch2/g031/anim/wrong.atlas";
                public static final String WRONG_JSON = "ch2/g031/anim/wrong.json";
                public static final String WRONG_PNG = "ch2/g031/anim/wrong.png";
                public static final String XIONG_ATLAS = "ch2/g031/anim/xiong.atlas";
                public static final String XIONG_JSON = "ch2/g031/anim/xiong.json";
                public static final String XIONG_PNG = "ch2/g031/anim/xiong.png";
            }

            /**
             * This chapter names its image folder img while ch1.g030 uses image. The class name
             * follows the folder, so code moved between chapters must change the class it refers
             * to as well.
             */
            public class img {
                public static final String BEAR_PNG = "ch2/g031/img/bear.png";
                public static final String BG_PNG = "ch2/g031/img/bg.png";
                public static final String CAR_PNG = "ch2/g031/img/car.png";
                public static final String FEEDER_PNG = "ch2/g031/img/feeder.png";
                public static final String HEAD_PNG = "ch2/g031/img/head.png";
                public static final String HEART_PNG = "ch2/g031/img/heart.png";
                public static final String LAMP_PNG = "ch2/g031/img/lamp.png";
                public static final String SCREWDRIVER_PNG = "ch2/g031/img/screwdriver.png";
                public static final String SCREWS_PNG = "ch2/g031/img/screws.png";
                public static final String TRANS_BG_PNG = "ch2/g031/img/trans_bg.png";
                public static final String TRANS_EDGE_PNG = "ch2/g031/img/trans_edge.png";
                public static final String TRANS_SPACE_PNG = "ch2/g031/img/trans_space.png";
            }

            public class sound {
                public static final String BGM_CH2_MP3 = "ch2/g031/sound/bgm_ch2.mp3";
                public static final String LVO_BEGIN_MP3 = "ch2/g031/sound/lvo_begin.mp3";
                public static final String SFX_COMBINE_MP3 = "ch2/g031/sound/sfx_combine.mp3";
                public static final String SFX_WRONG_MP3 = "ch2/g031/sound/sfx_wrong.mp3";
                public static final String SVO_TITLE_MP3 = "ch2/g031/sound/svo_title.mp3";
            }
        }
    }

    /**
     * Unlike ch1 and ch2, this chapter has no game-level subfolder. Its groups sit directly under
     * ch3, and its paths start with ch3/anim, ch3/img, ch3/music or ch3/sound.
     */
    public class ch3 {

        public class anim {
            public static final String BIAO_ATLAS = "ch3/anim/l00lo001_biao.atlas";
            public static final String BIAO_JSON = "ch3/anim/l00lo001_biao.json";
            public static final String BIAO_PNG = "ch3/anim/l00lo001_biao.png";
            public static final String FENGCHE_ATLAS = "ch3/anim/l00lo001_fengche.atlas";
            public static final String FENGCHE_JSON = "ch3/anim/l00lo001_fengche.json";
            public static final String FENGCHE_PNG = "ch3/anim/l00lo001_fengche.png";
            /**
             * This triple lacks the l00lo001_ prefix that the other ch3 animation files carry, so
             * its path does not follow the pattern of its neighbours.
             */
            public static final String LINGJIANZUZHUANG_ATLAS = "ch3/anim/lingjianzuzhuang.atlas";
            public static final String LINGJIANZUZHUANG_JSON = "ch3/anim/lingjianzuzhuang.json";
            public static final String LINGJIANZUZHUANG_PNG = "ch3/anim/lingjianzuzhuang.png";
            public static final String MAOZI_ATLAS = "ch3/anim/l00lo001_maozi.atlas";
            public static final String MAOZI_JSON = "ch3/anim/l00lo001_maozi.json";
            public static final String MAOZI_PNG = "ch3/anim/l00lo001_maozi.png";
            public static final String NAIPING_ATLAS = "ch3/anim/l00lo001_naiping.atlas";
            public static final String NAIPING_JSON = "ch3/anim/l00lo001_naiping.json";
            public static final String NAIPING_PNG = "ch3/anim/l00lo001_naiping.png";
            public static final String PIQIU_ATLAS = "ch3/anim/l00lo001_piqiu.atlas";
            public static final String PIQIU_JSON = "ch3/anim/l00lo001_piqiu.json";
            public static final String PIQIU_PNG = "ch3/anim/l00lo001_piqiu.png";
            public static final String SHAOZI_ATLAS = "ch3/anim/l00lo001_shaozi.atlas";
            public static final String SHAOZI_JSON = "ch3/anim/l00lo001_shaozi.json";
            public static final String SHAOZI_PNG = "ch3/anim/l00lo001_shaozi.png";
            public static final String YANJING_ATLAS = "ch3/anim/l00lo001_yanjing.atlas";
            public static final String YANJING_JSON = "ch3/anim/l00lo001_yanjing.json";
            public static final String YANJING_PNG = "ch3/anim/l00lo001_yanjing.png";
        }

        /**
         * Mixes prefixed and unprefixed file names: ANTENNA_PNG points at antenna.png, while
         * BG_PNG points at l00lo001_bg.png.
         */
        public class img {
            public static final String ANTENNA_PNG = "ch3/img/antenna.png";
            public static final String BG_PNG = "ch3/img/l00lo001_bg.png";
            public static final String BIGWHEEL_PNG = "ch3/img/l00lo001_bigwheel.png";
            public static final String BOARD_PNG = "ch3/img/l00lo001_board.png";
            public static final String SMALLWHEEL_PNG = "ch3/img/l00lo001_smallwheel.png";
        }

        /**
         * Both music and sound hold background tracks, BGM_MP3 here and BGM_CH3_GAME_MP3 below.
         * They are separate files in separate folders, so pick the one whose path the calling code
         * expects.
         */
        public class music {
            public static final String BEGIN_MP3 = "ch3/music/l00lo001_begin.mp3";
            public static final String BGM_MP3 = "ch3/music/l00lo001_bgm.mp3";
            public static final String END_MP3 = "ch3/music/l00lo001_end.mp3";
        }

        /**
         * The SVO clips here come in pairs of a base file and a _choose variant, for example
         * svo_ball.mp3 and svo_ball_choose.mp3, each with its own constant. SVO_GUANCHAYOUXI_MP3
         * is the one SVO entry without such a partner.
         */
        public class sound {
            public static final String BGM_CH3_GAME_MP3 = "ch3/sound/bgm_ch3_game.mp3";
            public static final String LVO_CH3_BEGIN_MP3 = "ch3/sound/lvo_ch3_begin.mp3";
            public static final String LVO_CH3_END_MP3 = "ch3/sound/lvo_ch3_end.mp3";
            public static final String SFX_CHANGE_MP3 = "ch3/sound/sfx_change.mp3";
            public static final String SFX_SUCCESS_MP3 = "ch3/sound/sfx_success.mp3";
            public static final String SFX_WRONG_MP3 = "ch3/sound/sfx_wrong.mp3";
            public static final String SVO_BALL_CHOOSE_MP3 = "ch3/sound/svo_ball_choose.mp3";
            public static final String SVO_BALL_MP3 = "ch3/sound/svo_ball.mp3";
            public static final String SVO_CLOCK_CHOOSE_MP3 = "ch3/sound/svo_clock_choose.mp3";
            public static final String SVO_CLOCK_MP3 = "ch3/sound/svo_clock.mp3";
            public static final String SVO_FEEDER_CHOOSE_MP3 = "ch3/sound/svo_feeder_choose.mp3";
            public static final String SVO_FEEDER_MP3 = "ch3/sound/svo_feeder.mp3";
            public static final String SVO_GLASSES_CHOOSE_MP3 = "ch3/sound/svo_glasses_choose.mp3";
            public static final String SVO_GLASSES_MP3 = "ch3/sound/svo_glasses.mp3";
            public static final String SVO_GUANCHAYOUXI_MP3 = "ch3/sound/svo_guanchayouxi.mp3";
            public static final String SVO_HELMET_CHOOSE_MP3 = "ch3/sound/svo_helmet_choose.mp3";
            public static final String SVO_HELMET_MP3 = "ch3/sound/svo_helmet.mp3";
            public static final String SVO_SPOON_CHOOSE_MP3 = "ch3/sound/svo_spoon_choose.mp3";
            public static final String SVO_SPOON_MP3 = "ch3/sound/svo_spoon.mp3";
            public static final String SVO_WINDWILL_CHOOSE_MP3 = "ch3/sound/svo_windwill_choose.mp3";
            public static final String SVO_WINDWILL_MP3 = "ch3/sound/svo_windwill.mp3";
        }
    }

    /**
     * Holds assets kept outside the numbered chapter folders, all under the claz folder.
     */
    public class claz {

        public class finish {
            public static final String EFFECT_ATLAS = "claz/finish/effect.atlas";
            public static final String EFFECT_JSON = "claz/finish/effect.json";
            public static final String EFFECT_PNG = "claz/finish/effect.png";
        }

        public class mainStage {

            /**
             * Its inner classes are named ch1, ch2 and ch3, like the top-level chapter classes.
             * Inside claz.mainStage.anim, a bare ch1 resolves to the inner class, so code placed
             * there must write Rl00lo001.ch1 to reach the chapter assets.
             */
            public class anim {

                /**
                 * Each of these chapter classes holds one triple, and its path adds the chapter
                 * folder under claz/mainStage/anim.
                 */
                public class ch1 {
                    public static final String LUOSIDING_ATLAS = "claz/mainStage/anim/ch1/luosiding.atlas";
                    public static final String LUOSIDING_JSON = "claz/mainStage/anim/ch1/luosiding.json";
                    public static final String LUOSIDING_PNG = "claz/mainStage/anim/ch1/luosiding.png";
                }

                public class ch2 {
                    public static final String LUOSIDAO_ATLAS = "claz/mainStage/anim/ch2/luosidao.atlas";
                    public static final String LUOSIDAO_JSON = "claz/mainStage/anim/ch2/luosidao.json";
                    public static final String LUOSIDAO_PNG = "claz/mainStage/anim/ch2/luosidao.png";
                }

                public class ch3 {
                    public static final String FANGDAJING_ATLAS = "claz/mainStage/anim/ch3/fangdajing.atlas";
                    public static final String FANGDAJING_JSON = "claz/mainStage/anim/ch3/fangdajing.json";
                    public static final String FANGDAJING_PNG = "claz/mainStage/anim/ch3/fangdajing.png";
                }
            }

            /**
             * Here the folder is image, as in ch1.g030, not img as in ch2 and ch3.
             */
            public class image {
                public static final String BG_PNG = "claz/mainStage/image/bg.png";
                public static final String PROGRESS_BG_PNG = "claz/mainStage/image/progress_bg.png";
                public static final String PROGRESS_PNG = "claz/mainStage/image/progress.png";
            }

            public class sound {
                /**
                 * The path keeps the upper-case LO from bgm_LO_menu.mp3, while the constant name
                 * upper-cases everything. Lookups on case-sensitive storage must match the string,
                 * so if the file is renamed, change the literal and not only the name.
                 */
                public static final String BGM_LO_MENU_MP3 = "claz/mainStage/sound/bgm_LO_menu.mp3";
            }
        }

        /**
         * The path repeats the folder name as the base name, claz/title/title.*, so the three
         * files of this triple differ only in extension.
         */
        public class title {
            public static final String TITLE_ATLAS = "claz/title/title.atlas";
            public static final String TITLE_JSON = "claz/title/title.json";
            public static final String TITLE_PNG = "claz/title/title.png";
        }
    }

    public class cover {
        public static final String COVER_PNG = "cover/l00lo001_cover.png";
    }

    /**
     * Holds one image. Further files from the knapsack folder belong here, so that their constants
     * follow the folder name like the rest of the tree.
     */
    public class knapsack {
        public static final String BAG_PNG = "knapsack/l00lo001_bag.png";
    }

    /**
     * The only video path. Its name CH1_0_MP4 comes from l00lo001_ch1_0.mp4 with the prefix
     * dropped, although the file lives under videos rather than under ch1.
     */
    public class videos {
        public static final String CH1_0_MP4 = "videos/l00lo001_ch1_0.mp4";
    }
}

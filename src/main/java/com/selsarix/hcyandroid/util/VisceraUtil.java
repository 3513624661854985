/*
 * Builds two in-memory symptom tables as lists of Symptom objects, one labelled in Chinese and one
 * in English, and creates each one fresh on every call with no shared or cached state. Every entry
 * gets seven values in a fixed order: a numeric id, a body region, a category within that region,
 * a symptom name, an integer degree, a short letter code and a description, which is Chinese text
 * in nearly every entry. Both lists run region by region and, within a region, category by
 * category. The English list repeats the Chinese list's ids and codes in the same sequence, so
 * position i in one refers to the same id as position i in the other. Ids and codes are not unique
 * within a list, because several pain patterns are added again under every region where they
 * apply.
 */
package com.selsarix.hcyandroid.util;

import com.selsarix.hcyandroid.bean.Symptom;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields. Neither method keeps state between calls, so they can be
 * called in any order, any number of times, and each builds its table from scratch.
 */
public class VisceraUtil {
    /**
     * Builds the full list of symptom entries, grouped by body region and category.
     */
    public static List<Symptom> initSymptom(){
        // A new ArrayList and new Symptom objects are created on every call. Each caller therefore
        // owns its result outright: adding, removing or reordering entries in one returned list
        // leaves later calls and other callers' lists untouched. Entries keep insertion order,
        // which is the region-then-category order written out below, so any grouping a caller sees
        // comes from this sequence and not from sorting.
        List<Symptom> symptomColl = new ArrayList<Symptom>();
        // The arguments run id, region, category, name, degree, code, description, the same order
        // initSymptomEn spells out with named locals. The first region opens at id 63, but ids as
        // low as 12 appear only in the final region, so the list is not ordered by id. A lookup by
        // id must scan the list; it cannot index into it or binary-search it.
        symptomColl.add(new Symptom(63,"全身","出汗","自汗",2,"ZH","清醒时出汗，活动时汗出明显"));
        symptomColl.add(new Symptom(64,"全身","出汗","盗汗",2,"DH","睡后出汗，醒则汗止"));
        // Entries 65 and 66 differ only in whether sweating has already happened during a new
        // illness. Their codes differ by one letter (XBWH, XBYH), so any comparison of codes has
        // to compare the whole string, not a prefix or the first letters.
        symptomColl.add(new Symptom(65,"全身","出汗","新病无汗",2,"XBWH","新发疾病，没有出过汗"));
        symptomColl.add(new Symptom(66,"全身","出汗","新病有汗",2,"XBYH","新发疾病，已经出过汗"));
        symptomColl.add(new Symptom(67,"全身","出汗","壮热无汗",2,"ZRWH","高烧不退而没有出汗"));
        // Ids skip numbers here (67 is followed by 69, and 70 by 73), and gaps like this recur
        // through the table. An id is therefore never a position: id 69 is the sixth element of
        // the list, not the seventieth, and no arithmetic on ids gives an index.
        symptomColl.add(new Symptom(69,"全身","出汗","热甚汗多",2,"RSHD","发热明显，出汗多"));
        symptomColl.add(new Symptom(70,"全身","出汗","暑天汗多",2,"STHD","暑天气候炎热而出汗多"));
        symptomColl.add(new Symptom(73,"全身","出汗","冷汗淋漓",2,"LHLL","汗出清稀如水而身凉。又名冷汗"));
        symptomColl.add(new Symptom(75,"全身","出汗","病重大汗",2,"BZDH","病重危重时大汗出"));
        symptomColl.add(new Symptom(77,"全身","出汗","半身汗出",2,"BSHC","半边或半截肢体不出汗。又名半身无汗"));
        symptomColl.add(new Symptom(78,"全身","出汗","汗出不彻",2,"HCBC","虽有一点汗出，但汗出欠通畅"));
        // Last entry of the sweating category. The next line changes the category string, and that
        // string is the only thing that marks where one category ends and the next begins; no
        // separator object or count is stored.
        symptomColl.add(new Symptom(79,"全身","出汗","出虚汗或易出汗",2,"CXHHYCH","体质虚弱而容易出汗"));
        // Bleeding category for the whole-body region. It holds three bleeding qualities; a
        // fourth, dark red bleeding (363), is filed under the reproductive category of the abdomen
        // region instead. A caller gathering every bleeding entry by category would therefore not
        // see 363 here.
        symptomColl.add(new Symptom(361,"全身","出血","出血浅淡",2,"CXQD","所出之血质较稀薄、颜色较淡"));
        symptomColl.add(new Symptom(364,"全身","出血","出血色黯成块",2,"CXSACK","所出之血呈紫暗色、成块状"));
        symptomColl.add(new Symptom(366,"全身","出血","慢性出血",2,"MXCX","泛指慢性、小量、持续的出血"));
        // The mental-state category opens with 494 and then drops to 179. Within a category,
        // entries follow the order written here rather than ascending id, so code that shows a
        // category in list order gets this exact sequence.
        symptomColl.add(new Symptom(494,"全身","精神状态","形体蜷卧",2,"XTJW","睡或坐时，身体喜欢卷曲"));
        symptomColl.add(new Symptom(179,"全身","精神状态","倦怠乏力",2,"JDFL","自觉疲倦而全身没有气力"));
        symptomColl.add(new Symptom(194,"全身","精神状态","精神疲倦",2,"JSPJ","精神疲倦"));
        symptomColl.add(new Symptom(200,"全身","精神状态","善悲易哭",2,"SBYK","容易出现悲哀情绪而好哭流泪"));
        symptomColl.add(new Symptom(201,"全身","精神状态","心烦",2,"XF","自觉情绪烦乱"));
        // Letter codes that would collide get numeric suffixes: FZ is abdominal distention (176),
        // FZ1 is rubella (508) and this entry is FZ2. A code must always be matched in full,
        // suffix included; stripping digits would merge three unrelated symptoms.
        symptomColl.add(new Symptom(202,"全身","精神状态","烦躁",2,"FZ2","因情绪烦乱而躁动不安"));
        symptomColl.add(new Symptom(203,"全身","精神状态","急躁易怒",2,"JZYN","性情急、情绪躁动，容易发怒"));
        symptomColl.add(new Symptom(204,"全身","精神状态","胆怯易惊",2,"DQYJ","胆量小而容易产生惊恐、害怕情绪"));
        symptomColl.add(new Symptom(205,"全身","精神状态","情志抑郁或忧虑、孤僻",2,"QZYYHYLGP","情绪低落、不高兴，忧愁、考虑某事物而难以分散精力"));
        symptomColl.add(new Symptom(206,"全身","精神状态","喜叹气",2,"XTQ","常不自觉地在平常呼吸之后有延长和间歇的深长呼吸。又名太息"));
        symptomColl.add(new Symptom(207,"全身","精神状态","情绪易激动",2,"QXYJD","情绪容易激动"));
        symptomColl.add(new Symptom(371,"全身","精神状态","喜呵欠",2,"XHQ","时常打呵欠"));
        // Ids 407 to 414 form an unbroken run of consciousness-related entries, one of the few
        // places where consecutive ids sit next to each other in the list.
        symptomColl.add(new Symptom(407,"全身","精神状态","渐入昏迷",2,"JRHM","逐渐出现神识不清"));
        symptomColl.add(new Symptom(408,"全身","精神状态","晕倒",2,"YD","先有头晕感，然后仆倒而不省人事"));
        symptomColl.add(new Symptom(409,"全身","精神状态","突然昏仆",2,"TRHP","无预感而突然仆倒，不省人事"));
        symptomColl.add(new Symptom(410,"全身","精神状态","躁扰不宁",2,"ZRBN","神情烦躁，躁动不安"));
        symptomColl.add(new Symptom(411,"全身","精神状态","神志错乱",2,"SZCL","哭笑无常、默默独语等，精神错乱失常"));
        symptomColl.add(new Symptom(412,"全身","精神状态","神志狂乱",2,"SZKL","打人毁物、裸体叫骂等，精神狂乱失常"));
        symptomColl.add(new Symptom(413,"全身","精神状态","神志痴呆",2,"SZCD","神志痴呆，反应不灵，意识欠清"));
        symptomColl.add(new Symptom(414,"全身","精神状态","昏迷吐涎沫",2,"HMTXM","神识不清而有痰涎从口中溢出"));
        // Ids from 1000 upward are mixed into existing categories instead of forming their own
        // block. This one is placed at the end of the mental-state category and is given an empty
        // description, while its neighbours carry description text.
        symptomColl.add(new Symptom(1012,"全身","精神状态","神疲动后稍舒",2,"SPDHSS",""));
        // Skin category. It opens with 41 and 42, which describe aversion to wind and catching
        // cold easily, so membership follows this table's own category strings rather than
        // anatomy. Any filter by category gets exactly the entries that carry this string.
        symptomColl.add(new Symptom(41,"全身","皮肤","经常恶风",2,"JCEF","经常有怕风怕冷的感觉"));
        symptomColl.add(new Symptom(42,"全身","皮肤","容易感冒",2,"RYGM","经常、容易患感冒"));
        symptomColl.add(new Symptom(188,"全身","皮肤","皮肤瘙痒",2,"PFSY","皮肤瘙痒的感觉"));
        symptomColl.add(new Symptom(360,"全身","皮肤","紫斑",2,"ZB","皮肤出现不高出肤面的青紫色或紫红色斑块，不伴发热症状"));
        symptomColl.add(new Symptom(475,"全身","皮肤","甲状腺肿大",2,"JZXZD","颈部结喉处（甲状腺）肿大"));
        // SH1 differs from SH (547, red tongue) only by its suffix; the suffix keeps the two codes
        // distinct across regions.
        symptomColl.add(new Symptom(499,"全身","皮肤","身黄",2,"SH1","身体（包括面部）皮肤发黄"));
        symptomColl.add(new Symptom(500,"全身","皮肤","皮肤色素沉着",2,"PFSSCZ","皮肤颜色变褐、暗黑"));
        symptomColl.add(new Symptom(501,"全身","皮肤","肌肤甲错",2,"JFJC","皮肤干燥粗糙呈褐色，状若鱼鳞"));
        // SD1 is chickenpox, while plain SD (372) is low voice in the voice category. The next
        // entry's code CZ likewise has a separate CZ1 (456, purple lips).
        symptomColl.add(new Symptom(506,"全身","皮肤","水痘",2,"SD1","小儿皮肤出现粉红色斑丘疹，很快变成椭圆形小水疱"));
        symptomColl.add(new Symptom(507,"全身","皮肤","出疹",2,"CZ","皮肤出现红色或紫红色、粟粒状疹点"));
        // FZ1 here is set against FZ (176) and FZ2 (202); the next entry's FT1 is set against FT
        // (106, abdominal pain). Each suffix exists only to keep codes apart.
        symptomColl.add(new Symptom(508,"全身","皮肤","风疹",2,"FZ1","皮肤骤然出现细小淡红色的疹点"));
        symptomColl.add(new Symptom(509,"全身","皮肤","风团",2,"FT1","皮肤骤然出现隆起的斑丘团块"));
        symptomColl.add(new Symptom(511,"全身","皮肤","痈疖痱子",2,"YJFZ","肌肤生痈、疖、痱子等"));
        symptomColl.add(new Symptom(512,"全身","皮肤","疱疹",2,"PZ","皮肤出现水疱状疹点"));
        symptomColl.add(new Symptom(535,"全身","皮肤","毛发脱落",2,"MFTL","头发甚至毫毛脱落"));
        symptomColl.add(new Symptom(538,"全身","皮肤","皮肤红斑",2,"PFHB","皮肤出现不高出肤面的红色斑块"));
        symptomColl.add(new Symptom(616,"全身","皮肤","皮肤弹性差",2,"PFTXC","以手牵起皮肤，放开后不即刻恢复"));
        symptomColl.add(new Symptom(617,"全身","皮肤","皮肤粗厚硬肿",2,"PFCHYZ","皮肤变得粗糙、肿厚，甚至变硬"));
        symptomColl.add(new Symptom(620,"全身","皮肤","皮肤干燥",2,"PFGZ","皮肤干燥而枯涩不润"));
        // Body category. Its code ST (110, body pain) differs from ST1 (91, tongue pain) only by
        // the suffix, and both differ from codes such as STSKZ that merely start with the same
        // letters.
        symptomColl.add(new Symptom(110,"全身","身体","身痛",2,"ST","泛指没有明确部位的身体疼痛"));
        symptomColl.add(new Symptom(180,"全身","身体","气下坠感",2,"QXZG","自觉气往下坠"));
        symptomColl.add(new Symptom(181,"全身","身体","气上冲感",2,"QSCG","自觉似有气流向上冲顶"));
        symptomColl.add(new Symptom(183,"全身","身体","身体酸(困)重",2,"STSKZ","身体酸软沉重的感觉"));
        symptomColl.add(new Symptom(189,"全身","身体","筋惕肉目闰",2,"JTRMR","筋肉偶尔不自主的抽掣跳动"));
        // Entry 295 (no flatus) sits here under the whole-body region, while its neighbour by id,
        // 294 (frequent flatus), is filed under the anus category of the waist-and-thigh region.
        // Ids that are numerically close can land in different regions.
        symptomColl.add(new Symptom(295,"全身","身体","矢气无",2,"SQW","没有肠道内气体从肛门排出时发出的声响"));
        symptomColl.add(new Symptom(433,"全身","身体","囟门突起",2,"XMTQ","小儿囟门凸起"));
        symptomColl.add(new Symptom(434,"全身","身体","囟门凹陷",2,"XMAX","小儿囟门凹陷"));
        symptomColl.add(new Symptom(483,"全身","身体","内脏下垂",2,"NZXC","胃、肝、肾等内脏的位置下垂"));
        // Four edema entries with consecutive ids: 495 repeated, 496 newly arisen, 497 the general
        // one whose description says it covers edema not marked as new or long-standing, and 498
        // localized.
        symptomColl.add(new Symptom(495,"全身","身体","反复水肿",2,"FFSZ","长期或反复发作的水肿，按之凹陷不能即起"));
        symptomColl.add(new Symptom(496,"全身","身体","新起水肿",2,"XQSZ","突然起、时间短的水肿，按之凹陷不能即起"));
        symptomColl.add(new Symptom(497,"全身","身体","水肿",2,"SZ","泛指未标明新久等的水肿"));
        symptomColl.add(new Symptom(498,"全身","身体","局限性水肿",2,"JXXSZ","某局部出现不对称的水肿"));
        symptomColl.add(new Symptom(503,"全身","身体","丝状红缕",2,"SZHL","某些局部皮肤的细小血管充盈，如红丝缠绕"));
        // This name is written as Java Unicode escapes instead of literal characters. The compiler
        // turns escapes into ordinary characters, so at run time the String is the same as if the
        // characters had been typed; a search must use those characters, not the backslash text.
        // Id 510 and code BNP match it without either form.
        symptomColl.add(new Symptom(510,"全身","身体","\u767d\u7592\u5485",2,"BNP","胸颈部皮肤出现晶莹如粟，高出皮肤，内含浆液，擦破流水的疱疹"));
        symptomColl.add(new Symptom(513,"全身","身体","患部溃烂",2,"HBKL","患病处肌肤出现溃烂"));
        symptomColl.add(new Symptom(514,"全身","身体","患部红肿",2,"HBHZ","患病处肌肤色红而肿起"));
        symptomColl.add(new Symptom(515,"全身","身体","脓肿或流脓",2,"NZHLN","肢体肌肤出现脓肿或流脓液"));
        symptomColl.add(new Symptom(516,"全身","身体","角弓反张",2,"JGFZ","项部拘急强硬向后仰。"));
        symptomColl.add(new Symptom(518,"全身","身体","惊跳",2,"JT","突然受惊而肢体跳动"));
        symptomColl.add(new Symptom(526,"全身","身体","半身不遂",2,"BSBS","一侧肢体不能随意活动。又名偏瘫"));
        symptomColl.add(new Symptom(536,"全身","身体","脱屑或皲裂",2,"TXHJL","脚或手、口唇等处脱屑或出现皲裂"));
        symptomColl.add(new Symptom(539,"全身","身体","渗液流脂水",2,"SYLZS","创面或患处有脂样液体渗出"));
        // Appetite category. Its codes include JBYS1 here and JBYS (253) five lines down, two
        // different entries told apart only by the trailing digit.
        symptomColl.add(new Symptom(247,"全身","食欲","纳呆恶食",2,"NDES","无饥饿、无要求进食之感，可食可不食，甚至厌恶进食"));
        symptomColl.add(new Symptom(249,"全身","食欲","久不欲食",2,"JBYS1","长期不想进食。又名食欲不振、纳谷不香"));
        symptomColl.add(new Symptom(250,"全身","食欲","长期食少",2,"CQSS","长期实际进食量减少"));
        symptomColl.add(new Symptom(251,"全身","食欲","进食无味",2,"JSWW","进食无欣快感，口中无味"));
        symptomColl.add(new Symptom(252,"全身","食欲","食后痞胀",2,"SHPZ","进食后脘腹部有痞胀感"));
        symptomColl.add(new Symptom(253,"全身","食欲","饥不欲食",2,"JBYS","虽有饥饿感，但不欲进食或进食不多"));
        symptomColl.add(new Symptom(254,"全身","食欲","多食易饥",2,"DSYJ","食欲亢进，每次进食量多，且容易饥饿。又名消谷善饥"));
        symptomColl.add(new Symptom(255,"全身","食欲","厌油腻",2,"YYN","不愿吃油腻食品、闻油烟气味"));
        symptomColl.add(new Symptom(256,"全身","食欲","嗜食异物",2,"SSYW","喜欢吃盐、木炭、谷、米等特殊物质"));
        // Sleep category, ids 195 to 199 in order. Forgetfulness (198) is filed here, so category
        // membership cannot be inferred from what a symptom is.
        symptomColl.add(new Symptom(195,"全身","睡眠","失眠",2,"SM","不易入睡或睡后易醒，睡眠时间减少"));
        symptomColl.add(new Symptom(196,"全身","睡眠","多梦",2,"DM","睡后容易作梦、做梦多"));
        symptomColl.add(new Symptom(197,"全身","睡眠","睡眠不实",2,"SMBS","睡眠不深，容易醒、时时醒"));
        symptomColl.add(new Symptom(198,"全身","睡眠","健忘",2,"JW","记忆力减退"));
        symptomColl.add(new Symptom(199,"全身","睡眠","嗜睡",2,"SS","想睡，容易入睡，睡眠时间增加。又名多寐"));
        // Body-temperature category. Ids 26 to 33 run in order, then 34 is skipped because it is
        // filed in the cause region as fever from summer heat, and the run resumes at 35.
        symptomColl.add(new Symptom(26,"全身","体温","新起微发热",2,"XQWFR","新起有轻微发烧感觉"));
        symptomColl.add(new Symptom(27,"全身","体温","微恶风寒",2,"WEFH","新起有轻微怕冷的感觉，避风可缓。又名恶风"));
        symptomColl.add(new Symptom(28,"全身","体温","新起恶寒重",2,"XQEHZ","新起自觉怕冷严重，得温不解"));
        symptomColl.add(new Symptom(29,"全身","体温","新起发热重",2,"XQFRZ","新起自觉发烧重"));
        symptomColl.add(new Symptom(30,"全身","体温","发热重恶寒轻",2,"FRZEHQ","新起自觉发烧且有轻微怕冷"));
        symptomColl.add(new Symptom(31,"全身","体温","恶寒发热",2,"EHFR","新起既感到怕冷，又有发烧感"));
        symptomColl.add(new Symptom(32,"全身","体温","寒战",2,"HZ","自觉寒冷甚，且躯体颤抖"));
        symptomColl.add(new Symptom(33,"全身","体温","壮热",2,"ZR","高热持续不退。又名高热"));
        symptomColl.add(new Symptom(35,"全身","体温","身热不扬",2,"SRBY","自觉发热，初扪热并不明显，久之则明显烫手"));
        symptomColl.add(new Symptom(36,"全身","体温","潮热",2,"CR","按时发热或按时热甚"));
        symptomColl.add(new Symptom(37,"全身","体温","往来寒热",2,"WLHR","恶寒与发热交替出现。又名寒热往来"));
        symptomColl.add(new Symptom(38,"全身","体温","身热夜甚",2,"SRYS","夜间发热明显，较白天为甚"));
        // The general fever entry. Its description defines it by exclusion, as raised temperature
        // other than slight fever, high fever, tidal fever and fever worse at night, which have
        // their own entries in this category.
        symptomColl.add(new Symptom(39,"全身","体温","发热",2,"FR","泛指体温升高，除微发热、壮热、潮热、身热夜甚等之外的发热"));
        symptomColl.add(new Symptom(40,"全身","体温","自觉发热",2,"ZJFR","自觉发烧"));
        // 43 is followed by 47 because 44, 45 and 46 (cold limbs, cold abdomen and back, cold
        // lower limbs) are filed under the limbs and abdomen regions. Related cold symptoms are
        // spread across regions by body part.
        symptomColl.add(new Symptom(43,"全身","体温","经常畏冷",2,"JCWL","长期怕冷。简称畏冷"));
        symptomColl.add(new Symptom(47,"全身","体温","半侧寒冷",2,"BCHL","半边身体较凉"));
        symptomColl.add(new Symptom(49,"全身","体温","久有低热",2,"JYDR","长期有轻微发热"));
        symptomColl.add(new Symptom(50,"全身","体温","手足心烧",2,"SZXS","手足心发热"));
        symptomColl.add(new Symptom(51,"全身","体温","骨蒸发热",2,"GZFR","发热似从骨中蒸发而出。简称骨蒸"));
        symptomColl.add(new Symptom(52,"全身","体温","劳累后发热",2,"LLHFR","活动劳累则有发热感"));
        symptomColl.add(new Symptom(53,"全身","体温","烦躁发热",2,"FZFR","情绪烦躁时则觉身体躁热。简称烦热"));
        symptomColl.add(new Symptom(62,"全身","体温","口鼻气冷",2,"KBQL","口鼻呼出的气体有凉觉"));
        symptomColl.add(new Symptom(359,"全身","体温","身热斑疹",2,"SRBZ","皮肤出现红色斑块或斑点，并有发热或胸腹部烫手"));
        // 612 and 613 share the cold-limbs part of their descriptions and differ only in whether
        // chest and abdomen are hot or cool. Their codes ZJESZ and ZJQSL keep them apart.
        symptomColl.add(new Symptom(612,"全身","体温","肢厥而身灼",2,"ZJESZ","四肢尤其是下肢冷，但胸腹部烫手"));
        symptomColl.add(new Symptom(613,"全身","体温","肢厥且身凉",2,"ZJQSL","四肢尤其是下肢冷，胸腹部亦偏凉"));
        // Lowercase code with an empty description. Java's String.equals is case-sensitive, so a
        // match on this code must use lowercase; the same applies to the other ids in the 1000s
        // below.
        symptomColl.add(new Symptom(1006,"全身","体温","阵发烘热",2,"zfhr",""));
        // Physique category, the second-to-last category of the whole-body region.
        symptomColl.add(new Symptom(491,"全身","形体","身体素弱",2,"STSR","身体历来比较虚弱"));
        symptomColl.add(new Symptom(492,"全身","形体","形体消瘦",2,"XTXS","身体消瘦，体重减轻"));
        symptomColl.add(new Symptom(493,"全身","形体","形体肥胖",2,"XTFP","身体肥胖，体重增加"));
        symptomColl.add(new Symptom(541,"全身","形体","步态不稳",2,"BTBW","走路不稳"));
        // Id 1001 shares the obesity theme with 493 two lines up but is a separate entry with its
        // own lowercase code fp. Its description lists three numbered criteria: body shape,
        // overweight or BMI above 24, and waist above 85 for men or 80 for women.
        symptomColl.add(new Symptom(1001,"全身","形体","肥胖",2,"fp","1、体形肥胖 2、超重或BMI>24 3、腰围男性大于85，女性大于80"));
        // Lump category, the last of the whole-body region. The next line starts the head-and-face
        // region, and nothing marks the boundary but the changed region string.
        symptomColl.add(new Symptom(540,"全身","肿块","肿块圆/软或如囊状",2,"ZKYRHRNZ","肿块形态圆，按之软"));
        symptomColl.add(new Symptom(619,"全身","肿块","肿块质硬不平",2,"ZKZYBP","肿块质地坚硬，边界凹凸不平"));
        // Head-and-face region begins with the nose category. In initSymptomEn the same position
        // carries the caption Head and Face, so positions in the two lists stay aligned across
        // region boundaries.
        symptomColl.add(new Symptom(161,"头面部","鼻","鼻塞流清涕",2,"BSLQT","新起鼻腔堵塞不通气，或流清涕"));
        symptomColl.add(new Symptom(193,"头面部","鼻","鼻痒",2,"BY1","鼻腔瘙痒感"));
        symptomColl.add(new Symptom(352,"头面部","鼻","鼻衄",2,"BN","鼻中出血"));
        symptomColl.add(new Symptom(370,"头面部","鼻","喷嚏",2,"PT","新起打喷嚏"));
        // This code starts with a lowercase h while the rest is uppercase, the only mixed-case
        // code in the table. Because String comparison is case-sensitive, it must be matched
        // exactly as written.
        symptomColl.add(new Symptom(393,"头面部","鼻","鼾声不止/酣睡",2,"hSBZHS","神识不清，鼾声不停"));
        symptomColl.add(new Symptom(452,"头面部","鼻","鼻翼煽动",2,"BYSD","鼻翼随呼吸而张开与缩陷"));
        symptomColl.add(new Symptom(453,"头面部","鼻","鼻唇干燥",2,"BCGZ","鼻孔和口唇干燥"));
        // Ear category. 157 and 158 split tinnitus into sudden-onset and long-standing, and 159
        // covers new sudden loss of hearing.
        symptomColl.add(new Symptom(87,"头面部","耳","耳痛",2,"ET","自觉耳廓或耳道内疼痛"));
        symptomColl.add(new Symptom(157,"头面部","耳","耳暴鸣",2,"EBM","新起、突然耳内鸣响"));
        symptomColl.add(new Symptom(158,"头面部","耳","耳久鸣",2,"EJM","经常、长期耳内鸣响"));
        symptomColl.add(new Symptom(159,"头面部","耳","新病失聪(聋)",2,"XBSCL","新起、突然听力下降甚至丧失"));
        symptomColl.add(new Symptom(451,"头面部","耳","耳肿流脓",2,"EZLN","外耳道肿胀，流出脓液"));
        symptomColl.add(new Symptom(471,"头面部","耳","耳轮干枯",2,"ELGK","耳轮干枯"));
        // Respiration category. Belching (387, 388) and hiccup (389) are also filed here, so the
        // category groups by this table's labels, not by organ.
        symptomColl.add(new Symptom(233,"头面部","呼吸","新病气喘",2,"XBQC","新起疾病出现呼吸困难、迫促"));
        symptomColl.add(new Symptom(234,"头面部","呼吸","久病气喘",2,"JBQC","病久而长期出现呼吸困难"));
        symptomColl.add(new Symptom(235,"头面部","呼吸","气喘",2,"QC","泛指未分新久的呼吸困难"));
        symptomColl.add(new Symptom(236,"头面部","呼吸","气短",2,"QD","自觉呼吸短促而不相接续，气少不够用。又名短气"));
        symptomColl.add(new Symptom(237,"头面部","呼吸","喘不能卧",2,"CBNW","因呼吸困难而不能平卧，卧则气喘加重"));
        symptomColl.add(new Symptom(387,"头面部","呼吸","嗳气",2,"AQ","胃中气体上出咽喉所发出的一种长而缓的声音"));
        symptomColl.add(new Symptom(388,"头面部","呼吸","嗳气酸馊",2,"AQSS","嗳出的气体有酸馊味"));
        symptomColl.add(new Symptom(389,"头面部","呼吸","呃逆",2,"EN","不自主的从咽喉发出一种“呃、呃”作响的短促冲击声"));
        symptomColl.add(new Symptom(397,"头面部","呼吸","气息微弱",2,"QXWR","呼吸时口鼻气息很微弱"));
        // Neck category with a single entry, 474. A category can hold one entry; nothing requires
        // several.
        symptomColl.add(new Symptom(474,"头面部","颈","颈脉怒张",2,"JMNZ","颈部两侧静脉充盈显露"));
        // Cough category. KS1 is cough and KS (263) is sour taste in the mouth, so codes must
        // again be compared with their suffix.
        symptomColl.add(new Symptom(210,"头面部","咳嗽","咳嗽",2,"KS1","气流通过喉部而发出“咳、咳”的声音"));
        symptomColl.add(new Symptom(211,"头面部","咳嗽","新病咳嗽",2,"XBKS","新起疾病出现咳嗽"));
        symptomColl.add(new Symptom(212,"头面部","咳嗽","阵发呛咳",2,"ZFQK","突然出现一阵阵地咳嗽"));
        symptomColl.add(new Symptom(213,"头面部","咳嗽","干咳",2,"GK","咳而无痰"));
        // KX is coughing blood; KX1 (261) is salty taste in the mouth.
        symptomColl.add(new Symptom(349,"头面部","咳嗽","咳血",2,"KX","血液随咳嗽而咯出。又名咯血"));
        // Mouth category. It covers pain, numbness, thirst in several forms, taste, odour,
        // drooling, lip colour and mucosal ulceration.
        symptomColl.add(new Symptom(92,"头面部","口腔","口腔痛",2,"KQT","自觉口腔内疼痛。简称口痛"));
        symptomColl.add(new Symptom(187,"头面部","口腔","口舌发麻",2,"KSFM","口腔或舌体发麻，感觉减退"));
        symptomColl.add(new Symptom(238,"头面部","口腔","口不渴",2,"KBK","口不干而不想饮水"));
        // KK is thirst and KK1 (258) is bitter taste, four lines apart in the same category; only
        // the digit tells them apart.
        symptomColl.add(new Symptom(239,"头面部","口腔","口渴",2,"KK","口中干燥而欲饮水"));
        symptomColl.add(new Symptom(240,"头面部","口腔","渴欲饮冷",2,"KYYL","口干而欲饮冷水"));
        symptomColl.add(new Symptom(241,"头面部","口腔","渴欲饮热",2,"KYYR","口干而欲饮热水"));
        symptomColl.add(new Symptom(242,"头面部","口腔","渴不欲饮",2,"KBYY","虽口干而不欲饮水"));
        symptomColl.add(new Symptom(258,"头面部","口腔","口苦",2,"KK1","自觉口中有苦味"));
        symptomColl.add(new Symptom(259,"头面部","口腔","口淡",2,"KD","味觉减退，自觉口中发淡而无味"));
        // KT1 is sweet taste, while KT (128) is the empty-feeling pain in the head category.
        symptomColl.add(new Symptom(260,"头面部","口腔","口甜",2,"KT1","自觉口中有甜味"));
        symptomColl.add(new Symptom(261,"头面部","口腔","口咸",2,"KX1","自觉口中有咸味"));
        symptomColl.add(new Symptom(262,"头面部","口腔","口黏腻",2,"KNN","自觉口中黏腻不爽"));
        symptomColl.add(new Symptom(263,"头面部","口腔","口酸",2,"KS","自觉口中有酸味，甚至闻到酸腐气味"));
        symptomColl.add(new Symptom(404,"头面部","口腔","口臭",2,"KC","口中有臭秽气"));
        symptomColl.add(new Symptom(415,"头面部","口腔","口角流涎",2,"KJLX","时常有涎液从口角流出"));
        // Lip colour: 454 pale (CD) and 456 purple (CZ1). CZ without a suffix belongs to 507,
        // rash, in the skin category.
        symptomColl.add(new Symptom(454,"头面部","口腔","唇淡",2,"CD","唇口颜色浅淡而少红"));
        symptomColl.add(new Symptom(456,"头面部","口腔","唇紫",2,"CZ1","唇口颜色紫暗"));
        symptomColl.add(new Symptom(459,"头面部","口腔","口腔赤烂",2,"KQCL","口腔黏膜有红色溃烂面"));
        symptomColl.add(new Symptom(460,"头面部","口腔","口腔糜烂",2,"KQML","口腔黏膜溃烂而颜色不红"));
        // Face category. MT1 (facial pain) is distinct from MT (127, stuffy pain) and MT2 (86, eye
        // pain).
        symptomColl.add(new Symptom(85,"头面部","面部","面痛",2,"MT1","自觉颜面部疼痛"));
        symptomColl.add(new Symptom(88,"头面部","面部","腮肿痛",2,"SZT","自觉耳前下方面颊处肿起疼痛"));
        symptomColl.add(new Symptom(435,"头面部","面部","面睑浮肿",2,"MJFZ","面部和眼睑浮肿"));
        // Complexion category, ids 418 to 428 with gaps, each a different facial colour or lustre.
        symptomColl.add(new Symptom(418,"头面部","面色","面色少华",2,"MSSH","面部颜色缺少光泽"));
        symptomColl.add(new Symptom(419,"头面部","面色","面色萎黄",2,"MSWH","面部颜色偏黄而不润泽"));
        symptomColl.add(new Symptom(420,"头面部","面色","面黄如橘",2,"MHRJ","面色黄而鲜明如橘色"));
        symptomColl.add(new Symptom(421,"头面部","面色","面黄色黯",2,"MHSA","面色黄而晦暗如烟熏"));
        symptomColl.add(new Symptom(422,"头面部","面色","面色晦黯",2,"MSHA","面部颜色较黑而暗，缺乏光泽"));
        symptomColl.add(new Symptom(423,"头面部","面色","面色淡白",2,"MSDB","面部颜色较白而缺乏光泽"));
        symptomColl.add(new Symptom(424,"头面部","面色","面色苍白",2,"MSCB","面部颜色很白而带青紫"));
        symptomColl.add(new Symptom(425,"头面部","面色","面色晄白",2,"MSHB","面部皮肤较润，颜色白而略有反光"));
        symptomColl.add(new Symptom(426,"头面部","面色","面色黧黑",2,"MSLH","面部颜色较黑而略有光泽"));
        symptomColl.add(new Symptom(428,"头面部","面色","颧红",2,"QH","两颧部位显红色"));
        // Vomiting category. It starts with vomiting blood (350) and blood mixed with undigested
        // food (365), then nausea, retching and the kinds of vomitus from 377 upward.
        symptomColl.add(new Symptom(350,"头面部","呕吐","呕血",2,"OX","血液经口随呕吐而出。又名吐血"));
        symptomColl.add(new Symptom(365,"头面部","呕吐","血中夹不消化食物",2,"XZJBXHSW","吐出的血中含有不消化的食物"));
        symptomColl.add(new Symptom(377,"头面部","呕吐","恶心",2,"EX","自觉胃部有气上逆而欲呕"));
        symptomColl.add(new Symptom(378,"头面部","呕吐","呕吐",2,"OT","胃内容物从口中吐出"));
        symptomColl.add(new Symptom(379,"头面部","呕吐","干呕",2,"GO","有呕吐动作、声音而无物吐出"));
        symptomColl.add(new Symptom(380,"头面部","呕吐","呕吐酸水",2,"OTSS","呕吐物为酸水，或酸水自胃中上至咽喉，随即吞咽而下。又名吞酸"));
        symptomColl.add(new Symptom(381,"头面部","呕吐","呕吐苦水",2,"OTKS","呕吐物为苦水"));
        symptomColl.add(new Symptom(382,"头面部","呕吐","呕吐清水",2,"OTQS","呕吐物为清水"));
        symptomColl.add(new Symptom(383,"头面部","呕吐","呕吐痰涎",2,"OTTX","呕吐物为痰涎"));
        symptomColl.add(new Symptom(384,"头面部","呕吐","呕吐馊食或宿食",2,"OTSSHSS","呕吐物为馊食或未消化的食物"));
        symptomColl.add(new Symptom(385,"头面部","呕吐","呕吐蛔虫",2,"OTHC","呕吐出蛔虫"));
        symptomColl.add(new Symptom(386,"头面部","呕吐","吐粪样物",2,"TFYW","呕吐物如粪样有臭秽气"));
        // Tongue category, the longest run in this region. The entries from 544 to 573 describe
        // the tongue body and the entries from 575 to 586 the coating, all under the same category
        // string.
        symptomColl.add(new Symptom(91,"头面部","舌","舌痛",2,"ST1","自觉舌体疼痛"));
        symptomColl.add(new Symptom(354,"头面部","舌","舌衄",2,"SN","舌体上有出血斑点"));
        symptomColl.add(new Symptom(544,"头面部","舌","舌淡白",2,"SDB","比正常舌色浅，白色偏多红色偏少"));
        symptomColl.add(new Symptom(545,"头面部","舌","舌淡胖",2,"SDP","舌色浅淡，舌体胖大"));
        symptomColl.add(new Symptom(546,"头面部","舌","舌淡紫",2,"SDZ","舌色浅淡而带紫色"));
        symptomColl.add(new Symptom(547,"头面部","舌","舌红",2,"SH","比正常舌色红，甚至呈鲜红色"));
        // SJ (crimson tongue) differs from SJH (553, red tip) and SJSZ (570, crimson-purple).
        // These codes share a prefix and must be compared whole.
        symptomColl.add(new Symptom(548,"头面部","舌","舌绛",2,"SJ","舌色深红呈绛色"));
        symptomColl.add(new Symptom(549,"头面部","舌","舌红嫩小",2,"SHNX","舌色红，舌体较小，舌质嫩"));
        symptomColl.add(new Symptom(550,"头面部","舌","舌红胖",2,"SHP","舌色红，舌体胖大"));
        symptomColl.add(new Symptom(551,"头面部","舌","舌黯红",2,"SAH","舌红而暗"));
        symptomColl.add(new Symptom(553,"头面部","舌","舌尖红",2,"SJH","舌尖部色红"));
        symptomColl.add(new Symptom(556,"头面部","舌","舌起芒刺",2,"SQMC","舌尖等处有红色点状突起如刺，摸之棘手"));
        symptomColl.add(new Symptom(557,"头面部","舌","舌体胖大",2,"STPD","舌体比正常舌体大而厚，盈口满嘴"));
        symptomColl.add(new Symptom(558,"头面部","舌","舌体瘦小",2,"STSX","舌体较正常舌体小而薄"));
        symptomColl.add(new Symptom(559,"头面部","舌","舌有裂纹",2,"SYLW","舌面出现裂纹、裂沟"));
        symptomColl.add(new Symptom(560,"头面部","舌","舌紫黯",2,"SZA","舌体色紫而无光泽"));
        symptomColl.add(new Symptom(561,"头面部","舌","舌有斑点",2,"SYBD","舌体有紫色斑点条纹"));
        symptomColl.add(new Symptom(562,"头面部","舌","舌边齿印",2,"SBCY","舌体边缘有牙齿压迫的痕迹"));
        symptomColl.add(new Symptom(563,"头面部","舌","舌体萎软",2,"STWR","舌体软弱无力，不能随意伸缩回旋"));
        symptomColl.add(new Symptom(564,"头面部","舌","舌体歪斜",2,"STWX","伸舌时舌体偏向一侧，或左或右"));
        symptomColl.add(new Symptom(566,"头面部","舌","舌体颤动",2,"STCD","伸舌时舌体颤动，或舌体时时伸出口外，或舌舔口唇四周"));
        symptomColl.add(new Symptom(567,"头面部","舌","舌体强硬",2,"STQY","舌体失其柔和，卷伸不利，或板硬强直，不能转动"));
        symptomColl.add(new Symptom(568,"头面部","舌","舌白如镜",2,"SBRJ","舌色白光，白如镜，毫无血色"));
        symptomColl.add(new Symptom(569,"头面部","舌","舌红如镜",2,"SHRJ","舌色红光，红如镜"));
        symptomColl.add(new Symptom(570,"头面部","舌","舌绛深紫",2,"SJSZ","舌色深红带紫，呈绛紫色"));
        symptomColl.add(new Symptom(571,"头面部","舌","舌体溃烂",2,"STKL","舌体出现溃烂"));
        symptomColl.add(new Symptom(572,"头面部","舌","舌体干燥",2,"STGZ","舌体干燥乏津"));
        symptomColl.add(new Symptom(573,"头面部","舌","舌下络脉曲张",2,"SXLMQZ","舌下络脉充盈粗胀、纽曲"));
        // Tongue-coating entries begin here but stay in the tongue category; no separate category
        // string marks the switch from tongue body to coating.
        symptomColl.add(new Symptom(575,"头面部","舌","舌苔白",2,"STB","舌苔色白"));
        symptomColl.add(new Symptom(576,"头面部","舌","苔白如积粉",2,"TBRJF","舌苔色白，干燥，如白粉堆积舌面"));
        symptomColl.add(new Symptom(577,"头面部","舌","舌苔腐垢",2,"STFG","舌苔疏松、垢秽不洁，如豆腐渣堆积舌面，揩之可去"));
        symptomColl.add(new Symptom(579,"头面部","舌","舌苔黄",2,"STH","舌苔呈黄色"));
        symptomColl.add(new Symptom(580,"头面部","舌","舌苔灰黑",2,"STHH","舌苔呈灰黑色"));
        symptomColl.add(new Symptom(581,"头面部","舌","舌苔黄白相兼",2,"STHBXJ","舌苔呈黄白相兼颜色"));
        symptomColl.add(new Symptom(582,"头面部","舌","舌苔腻",2,"STN","舌腻细腻、致密，如涂油腻之状，紧贴舌面，不易揩去"));
        symptomColl.add(new Symptom(583,"头面部","舌","苔剥、少、无",2,"TBSW","舌苔剥落，或舌苔少，或无舌苔"));
        symptomColl.add(new Symptom(584,"头面部","舌","舌苔厚",2,"TH","不能透过舌苔见到舌体"));
        symptomColl.add(new Symptom(585,"头面部","舌","舌苔润滑",2,"STRH","舌苔干湿适中而润，或津多而滑"));
        // STGZ1 (dry coating) is distinct from STGZ (572, dry tongue body), which uses the same
        // letters without the suffix.
        symptomColl.add(new Symptom(586,"头面部","舌","舌苔干燥",2,"STGZ1","舌苔干燥乏津"));
        // Phlegm category, ids 215 to 231 in order, with 221 and 225 skipped.
        symptomColl.add(new Symptom(215,"头面部","痰","吐痰",2,"TT","咯出痰液"));
        symptomColl.add(new Symptom(216,"头面部","痰","痰多质稠",2,"TDZC","咯多量黏稠痰"));
        symptomColl.add(new Symptom(217,"头面部","痰","痰少质稠",2,"TSZC","咯少量黏稠痰"));
        symptomColl.add(new Symptom(218,"头面部","痰","痰黏难咳",2,"TNNK","痰黏稠而难以咯出"));
        symptomColl.add(new Symptom(219,"头面部","痰","痰多质稀",2,"TDZX","咯多量稀薄痰"));
        symptomColl.add(new Symptom(220,"头面部","痰","痰少质稀",2,"TSZX","咯少量稀薄痰"));
        symptomColl.add(new Symptom(222,"头面部","痰","泡沫痰多",2,"PMTD","咯多量稀薄的泡沫状痰液"));
        symptomColl.add(new Symptom(223,"头面部","痰","铁锈色痰",2,"TXST","咯出的痰呈铁锈色"));
        symptomColl.add(new Symptom(224,"头面部","痰","痰色白",2,"TSB","咯出的痰呈白色"));
        symptomColl.add(new Symptom(226,"头面部","痰","痰色绿",2,"TSL","咯出的痰呈呈绿色"));
        symptomColl.add(new Symptom(227,"头面部","痰","痰色黄",2,"TSH","咯出的痰呈黄色"));
        symptomColl.add(new Symptom(228,"头面部","痰","腥臭痰",2,"XCT","咯出的痰有腥臭气"));
        symptomColl.add(new Symptom(229,"头面部","痰","脓性痰",2,"NXT","咯出的痰稠厚呈脓状"));
        symptomColl.add(new Symptom(230,"头面部","痰","痰中带血",2,"TZDX","咯出的痰中夹有血液或血丝"));
        symptomColl.add(new Symptom(231,"头面部","痰","痰滑易咳",2,"THYK","痰滑而容易咯出"));
        // Head category. From 124 to 135 it holds general pain qualities (fixed, stabbing,
        // wandering, stuffy, empty, worse at night). The same ids and codes are added again under
        // chest, abdomen and other regions, each time as a separate Symptom object with its own
        // region and category.
        symptomColl.add(new Symptom(81,"头面部","头","颠顶痛",2,"DDT","自觉头顶部疼痛"));
        symptomColl.add(new Symptom(82,"头面部","头","偏头痛",2,"PTT","自觉头的左或右半边疼痛"));
        symptomColl.add(new Symptom(83,"头面部","头","后头痛",2,"HTT","自觉后头、枕部疼痛"));
        symptomColl.add(new Symptom(84,"头面部","头","头项强痛",2,"TXQT","自觉头痛而项部有拘急牵强不适感"));
        // First appearance of id 124. The same id with the same code GDT is added again under
        // chest and abdomen, so id and code together still do not identify one entry; the region
        // is also needed.
        symptomColl.add(new Symptom(124,"头面部","头","固定痛",2,"GDT","疼痛部位固定不移"));
        symptomColl.add(new Symptom(125,"头面部","头","刺痛",2,"CT","疼痛呈针刺、鸡啄米样"));
        symptomColl.add(new Symptom(126,"头面部","头","游走痛",2,"YZT","四肢关节等处的疼痛部位时有转移而不固定"));
        symptomColl.add(new Symptom(127,"头面部","头","闷痛",2,"MT","带有紧闷不舒感的疼痛"));
        symptomColl.add(new Symptom(128,"头面部","头","空痛",2,"KT","带有空虚感的疼痛"));
        symptomColl.add(new Symptom(135,"头面部","头","夜间痛甚",2,"YJTS","夜晚疼痛加重"));
        // Dizziness here (TY) and blurred vision in the eye category (YH, 149) are separate
        // entries whose descriptions both involve a spinning sensation.
        symptomColl.add(new Symptom(145,"头面部","头","头晕",2,"TY","头脑旋晕，感觉自身或眼前景物旋转。又名头眩、头旋"));
        symptomColl.add(new Symptom(148,"头面部","头","头重",2,"TZ","自觉头部重坠"));
        symptomColl.add(new Symptom(156,"头面部","头","脑鸣",2,"NM","自觉头内鸣响有声。又名头中鸣响"));
        symptomColl.add(new Symptom(178,"头面部","头","头重脚轻感",2,"TZJQG","自觉头部沉重而下肢轻飘，有行走不稳的感觉"));
        symptomColl.add(new Symptom(182,"头面部","头","头蒙如裹",2,"TMRG","头部如被蒙裹的感觉"));
        // Limb tremor with head shaking is filed under the head category, even though its
        // description includes the hands and feet.
        symptomColl.add(new Symptom(522,"头面部","头","肢颤、头摇",2,"ZCTY","手足颤抖，头部摇晃不能自主"));
        // Id 133, pain worse in cloudy and rainy weather, is added here last and again under
        // chest, limbs, back and waist, with identical name, code and description each time.
        symptomColl.add(new Symptom(133,"头面部","头","阴雨天疼痛加重",2,"YYTTTJZ","遇阴雨气候而疼痛加重"));
        // Hair category, two entries.
        symptomColl.add(new Symptom(436,"头面部","头发","发枯憔悴/结穗",2,"FKQCJS","头发无泽，枯干易折，多根头发黏连在一起，如穗状。"));
        symptomColl.add(new Symptom(437,"头面部","头发","发白易脱",2,"FBYT","头发容易脱落，或头发色白而枯槁"));
        // Teeth category. YT1 (toothache) differs from YT (113, lumbar pain) and YT2 (443,
        // protruding eyes).
        symptomColl.add(new Symptom(90,"头面部","牙","牙痛",2,"YT1","自觉牙齿疼痛。又名齿痛"));
        symptomColl.add(new Symptom(353,"头面部","牙","齿衄",2,"CN","血自齿缝或牙龈渗出"));
        symptomColl.add(new Symptom(462,"头面部","牙","牙龈萎缩",2,"YYWS","龈肉萎缩"));
        symptomColl.add(new Symptom(463,"头面部","牙","牙齿松动",2,"YCSD","牙齿松，触之能摇动"));
        symptomColl.add(new Symptom(464,"头面部","牙","牙龈红肿",2,"YYHZ","牙龈色赤而肿起"));
        symptomColl.add(new Symptom(465,"头面部","牙","牙关紧闭",2,"YGJB","上下牙咬合而不张开"));
        symptomColl.add(new Symptom(472,"头面部","牙","牙齿焦黑",2,"YCJH","牙齿颜色焦黑"));
        // Throat category. It also holds drinking much without fever (246) and blockage when
        // swallowing (257), grouped by this table's labels.
        symptomColl.add(new Symptom(93,"头面部","咽喉","咽喉痛",2,"YHT","自觉咽喉部位疼痛"));
        symptomColl.add(new Symptom(163,"头面部","咽喉","喉痒",2,"HY","自觉咽喉部作痒"));
        symptomColl.add(new Symptom(164,"头面部","咽喉","咽部异物感",2,"YBYWG","自觉咽喉部似有异物，吞之不下、吐之不出"));
        symptomColl.add(new Symptom(232,"头面部","咽喉","喉中哮鸣声",2,"HZXMS","呼吸时喉和肺部有尖锐鸣响声音"));
        symptomColl.add(new Symptom(243,"头面部","咽喉","咽干",2,"YG","咽喉部有干燥感觉"));
        symptomColl.add(new Symptom(246,"头面部","咽喉","无热而饮多",2,"WREYD","并不发热而喝水多"));
        symptomColl.add(new Symptom(257,"头面部","咽喉","吞食梗塞",2,"TSGS","吞食时咽喉或胸骨后有堵塞感，吞咽食物不畅甚至完全不能吞下"));
        symptomColl.add(new Symptom(394,"头面部","咽喉","喉中痰鸣、痰壅",2,"HZTMTY","随呼吸而喉部有痰声鸣响，或咽喉部有痰壅堵"));
        symptomColl.add(new Symptom(466,"头面部","咽喉","咽喉红肿",2,"YHHZ","咽喉部颜色红而肿起"));
        symptomColl.add(new Symptom(467,"头面部","咽喉","咽喉嫩红不肿",2,"YHNHBZ","咽喉部颜色红而不肿"));
        symptomColl.add(new Symptom(468,"头面部","咽喉","咽喉肿不红",2,"YHZBH","咽喉部颜色不红而肿起"));
        symptomColl.add(new Symptom(470,"头面部","咽喉","咽喉白膜",2,"YHBM","咽喉部出现白色膜片状物"));
        // Eye category. MT2 is eye pain, set against MT and MT1 used elsewhere.
        symptomColl.add(new Symptom(86,"头面部","眼","目痛",2,"MT2","自觉眼睛疼痛"));
        symptomColl.add(new Symptom(147,"头面部","眼","眼胀及胀痛",2,"YZJZT","眼内作胀而痛"));
        symptomColl.add(new Symptom(149,"头面部","眼","眼花",2,"YH","自觉视物旋转动荡，或眼前如有蚊蝇、雪花飞舞。又名目眩"));
        symptomColl.add(new Symptom(150,"头面部","眼","一物看成两物",2,"YWKCLW","视一物成二物而不清"));
        symptomColl.add(new Symptom(151,"头面部","眼","眼干涩",2,"YGS","眼内乏液，自觉眼内干燥、滞涩不适"));
        // SWMH (blurred vision) sits three lines below YH (149). The two are separate entries, and
        // in initSymptomEn they carry the same English name.
        symptomColl.add(new Symptom(152,"头面部","眼","视物模糊",2,"SWMH","视物模糊不清。或称视物昏花、视力减退、视物不清"));
        symptomColl.add(new Symptom(153,"头面部","眼","畏光",2,"WG","眼畏惧看光亮，遇光则涩痛、流泪、难睁"));
        symptomColl.add(new Symptom(154,"头面部","眼","暴盲",2,"BM","突然目不视物"));
        symptomColl.add(new Symptom(155,"头面部","眼","眼眵多",2,"YCD","眼部有较多眼粪堆积"));
        symptomColl.add(new Symptom(351,"头面部","眼","眼出血",2,"YCX","白睛出现片状高出的红色出血斑"));
        symptomColl.add(new Symptom(439,"头面部","眼","眼睑淡白",2,"YJDB","眼睑颜色淡白少红"));
        symptomColl.add(new Symptom(440,"头面部","眼","眼睑下垂",2,"YJXC","上眼睑下垂，不能张目"));
        symptomColl.add(new Symptom(441,"头面部","眼","眼窝凹陷",2,"YWAX","眼眶凹进，眼球深陷"));
        symptomColl.add(new Symptom(442,"头面部","眼","眼周黯黑",2,"YZAH","眼周围显暗黑色"));
        symptomColl.add(new Symptom(443,"头面部","眼","眼突",2,"YT2","眼球突出"));
        symptomColl.add(new Symptom(444,"头面部","眼","直视上窜",2,"ZSSC","眼球向上凝视而不能转动"));
        // MH3 (yellow sclera) is set against MH1 (605, slippery pulse) and MH2 (602, moderate
        // pulse).
        symptomColl.add(new Symptom(445,"头面部","眼","目黄",2,"MH3","白睛发黄"));
        symptomColl.add(new Symptom(446,"头面部","眼","目赤无所苦",2,"MCWSK","白睛颜色偏红而无明显痛苦"));
        symptomColl.add(new Symptom(447,"头面部","眼","目赤睑肿",2,"MCJZ","眼球及眼睑色赤而肿"));
        symptomColl.add(new Symptom(449,"头面部","眼","睡后露睛",2,"SHLJ","入睡后上睑未闭而眼球外露"));
        symptomColl.add(new Symptom(458,"头面部","眼","口眼\ue81f斜",2,"KYWX","口眼向一侧偏斜"));
        // Voice category, the last of the head-and-face region. Delirious speech (390) and slurred
        // speech (392) are filed here.
        symptomColl.add(new Symptom(209,"头面部","声音","懒言",2,"LY","精神疲倦而不想讲活"));
        symptomColl.add(new Symptom(372,"头面部","声音","声低",2,"SD","说话声音轻迟低微，难以听清"));
        symptomColl.add(new Symptom(374,"头面部","声音","新病失声",2,"XBSS","新起、突然声音嘶哑，甚至不能发声。即新起的声音嘶哑"));
        symptomColl.add(new Symptom(375,"头面部","声音","久病失声",2,"JBSS","长期、经常声音嘶哑，甚至不能发声。即长期的声音嘶哑"));
        symptomColl.add(new Symptom(390,"头面部","声音","谵语",2,"ZY","神识欠清甚至完全不清而胡言乱语，语无伦次，声高有力"));
        symptomColl.add(new Symptom(392,"头面部","声音","语言不利",2,"YYBL","舌动不灵，说话不流利，吐词不清。又称言謇、语謇、语言謇涩"));
        // Chest region begins with the breast category. Breast distention (167) and breast pain
        // (97) keep degree 2, while the three entries between them take degree 1.
        symptomColl.add(new Symptom(167,"胸部","乳房","乳房胀",2,"RFZ","乳房有作胀的感觉。简称乳胀"));
        // First entry whose degree is not 2. In this table 1 appears only on entries whose
        // descriptions concern lactation, breast lumps, menstruation, vaginal discharge or
        // bleeding, pregnancy, childbirth, surgery or the uterus, and 0 appears only on male
        // reproductive entries further down.
        symptomColl.add(new Symptom(476,"胸部","乳房","少乳或无乳汁",1,"SRHWRZ","妇女哺乳期乳汁很少甚至无乳"));
        symptomColl.add(new Symptom(615,"胸部","乳房","乳房结块",1,"RFJK","触诊乳房内有结节肿块"));
        // Id 1000 with a lowercase code. Its description is a three-part numbered list of
        // criteria, including a radiographic finding, far longer than the one-line descriptions
        // around it.
        symptomColl.add(new Symptom(1000,"胸部","乳房","乳腺小叶增生",1,"rxxyzs","1、一侧或双侧乳房胀痛或隐痛， 月经前及情绪波动时痛甚。2、单侧或双侧大小不等， 呈片状 盘状 颗粒状 条索状， 质地柔韧， 边界不清，与皮肤无粘连 有触痛的乳房肿块; 3、乳腺钼靶 X 线摄片见较均匀密度增高影"));
        // Id 97 comes after 1000 in this category, another sign that list order is hand-written
        // and not sorted by id.
        symptomColl.add(new Symptom(97,"胸部","乳房","乳房痛",2,"RFT","自觉一侧或两侧乳房疼痛"));
        // Ribs category. XT3 (rib pain) belongs to a suffix family with XT (96, heart pain), XT1
        // (95, chest pain) and XT2 (115, knee pain).
        symptomColl.add(new Symptom(98,"胸部","胁肋","胁痛",2,"XT3","自觉一侧或两侧腋中线肋缘内或略下处疼痛"));
        symptomColl.add(new Symptom(134,"胸部","胁肋","气行觉舒",2,"QXJS","得嗳气、肠鸣、矢气等而疼痛减轻"));
        symptomColl.add(new Symptom(173,"胸部","胁肋","胁胀",2,"XZ","自觉一侧或两侧胁部胀满不舒"));
        // Heart category: palpitation, flustered feeling, severe palpitation and palpitation from
        // fright, ids 168 to 171.
        symptomColl.add(new Symptom(168,"胸部","心脏","心悸",2,"XJ","自觉心脏跳动不安"));
        symptomColl.add(new Symptom(169,"胸部","心脏","心慌",2,"XH","心胸慌乱而难以自持的感觉"));
        symptomColl.add(new Symptom(170,"胸部","心脏","怔忡",2,"ZZ","自觉心脏剧烈跳动不安"));
        symptomColl.add(new Symptom(171,"胸部","心脏","惊悸",2,"JJ","因稍有惊骇而自觉心跳明显，或心动不安而恐惧易惊"));
        // Chest category. It gathers chest-specific pains (94, 95, 96, 172) together with the
        // shared pain qualities 122 to 140 that recur in the abdomen, limbs, back and waist
        // regions.
        symptomColl.add(new Symptom(122,"胸部","胸部","胀痛或窜痛",2,"ZTHCT","胸或腹部胀闷而且疼痛，或疼痛部位走串不定"));
        symptomColl.add(new Symptom(94,"胸部","胸部","胸骨后痛",2,"XGHT","自觉疼痛部位在胸骨后"));
        symptomColl.add(new Symptom(95,"胸部","胸部","胸痛",2,"XT1","泛指整个胸部疼痛"));
        symptomColl.add(new Symptom(96,"胸部","胸部","心痛",2,"XT","自觉左乳头偏下的胸内疼痛"));
        symptomColl.add(new Symptom(122,"胸部","胸部","胀痛或窜痛",2,"ZTHCT","胸或腹部胀闷而且疼痛，或疼痛部位走串不定"));
        symptomColl.add(new Symptom(172,"胸部","胸部","胸闷",2,"XM","自觉胸部痞塞满闷"));
        symptomColl.add(new Symptom(126,"胸部","胸部","游走痛",2,"YZT","四肢关节等处的疼痛部位时有转移而不固定"));
        // Colic (123). Its description names both chest and abdomen, and the entry is added under
        // both regions.
        symptomColl.add(new Symptom(123,"胸部","胸部","绞痛",2,"JT1","心胸或腹部疼痛剧烈，状如绞割"));
        symptomColl.add(new Symptom(124,"胸部","胸部","固定痛",2,"GDT","疼痛部位固定不移"));
        symptomColl.add(new Symptom(125,"胸部","胸部","刺痛",2,"CT","疼痛呈针刺、鸡啄米样"));
        symptomColl.add(new Symptom(127,"胸部","胸部","闷痛",2,"MT","带有紧闷不舒感的疼痛"));
        symptomColl.add(new Symptom(135,"胸部","胸部","夜间痛甚",2,"YJTS","夜晚疼痛加重"));
        // Cold pain (130) is added here and again under abdomen, limbs, back and waist with
        // identical arguments apart from region and category.
        symptomColl.add(new Symptom(130,"胸部","胸部","冷痛",2,"LT","疼痛且有冷凉感而喜暖"));
        symptomColl.add(new Symptom(133,"胸部","胸部","阴雨天疼痛加重",2,"YYTTTJZ","遇阴雨气候而疼痛加重"));
        // Pain eased by activity (136) recurs under chest, abdomen, limbs, back and waist. Its
        // name includes a full-width semicolon, so a text match must use that character.
        symptomColl.add(new Symptom(136,"胸部","胸部","活动痛缓；不动痛甚",2,"HDTHBDTS","适当活动后疼痛缓解，没有活动时疼痛加重。"));
        symptomColl.add(new Symptom(131,"胸部","胸部","酸重痛",2,"SZT1","带有酸软、沉重感的疼痛"));
        // Pulling pain (140) recurs under chest, abdomen, limbs, back and waist.
        symptomColl.add(new Symptom(140,"胸部","胸部","牵掣痛",2,"QCT","痛处有抽掣感，一处牵掣到另一处疼痛。又名引痛、彻痛"));
        // Qi-blockage sensation (165), last entry of the chest region; its description mentions
        // both chest and upper abdomen.
        symptomColl.add(new Symptom(165,"胸部","胸部","气梗堵感",2,"QGDG","胸部或脘腹部突然有短暂的憋气或气流梗堵觉"));
        // Abdomen region, first category also labelled abdomen. It opens with cold feeling in the
        // abdomen and back (45) and preference for cold or warmth (55, 56), grouped here by this
        // table's labels.
        symptomColl.add(new Symptom(45,"腹部","腹部","脘腹腰背冷",2,"WFYBL","腰、脘、腹等部位有冷感"));
        symptomColl.add(new Symptom(55,"腹部","腹部","喜凉恶热",2,"XLER","喜欢凉爽，或得寒凉则病情缓解、减轻，遇温热则加重"));
        symptomColl.add(new Symptom(56,"腹部","腹部","喜温恶凉",2,"XWEL","喜欢温热，或得温热则病情缓解、减轻，遇寒凉则加重"));
        // Abdominal pain by location: 100 upper abdomen, 101 right upper, 103 around the navel,
        // 104 left or right lower side, 105 middle lower, and 106 the general entry for pain
        // without a stated location.
        symptomColl.add(new Symptom(100,"腹部","腹部","脘腹痛",2,"WFT","自觉剑突下、脐上的脘腹部疼痛"));
        symptomColl.add(new Symptom(101,"腹部","腹部","右上腹痛",2,"YSFT","自觉脘腹部的右侧疼痛"));
        symptomColl.add(new Symptom(103,"腹部","腹部","脐腹痛",2,"QFT","自觉脐周围的腹部疼痛"));
        symptomColl.add(new Symptom(104,"腹部","腹部","少腹痛",2,"SFT","自觉脐下左或右侧的腹部疼痛"));
        symptomColl.add(new Symptom(105,"腹部","腹部","小腹痛",2,"XFT","自觉脐下中间的小腹部位疼痛"));
        symptomColl.add(new Symptom(106,"腹部","腹部","腹痛",2,"FT","泛指未能明确腹部某具体部位的整个腹部疼痛"));
        symptomColl.add(new Symptom(123,"腹部","腹部","绞痛",2,"JT1","心胸或腹部疼痛剧烈，状如绞割"));
        symptomColl.add(new Symptom(130,"腹部","腹部","冷痛",2,"LT","疼痛且有冷凉感而喜暖"));
        symptomColl.add(new Symptom(131,"腹部","腹部","酸重痛",2,"SZT1","带有酸软、沉重感的疼痛"));
        symptomColl.add(new Symptom(136,"腹部","腹部","活动痛缓；不动痛甚",2,"HDTHBDTS","适当活动后疼痛缓解，没有活动时疼痛加重。"));
        // Worse with activity (137) appears only in the abdomen region, unlike its neighbours 130,
        // 131 and 136, which recur elsewhere.
        symptomColl.add(new Symptom(137,"腹部","腹部","活动加剧",2,"HDJJ","活动时症状加重"));
        symptomColl.add(new Symptom(141,"腹部","腹部","得食痛缓",2,"DSTH","进食后疼痛缓解"));
        symptomColl.add(new Symptom(142,"腹部","腹部","进食痛甚",2,"JSTS","进食后疼痛加重"));
        symptomColl.add(new Symptom(174,"腹部","腹部","脘痞胀",2,"WPZ","自觉脘腹部胀满、痞闷不舒"));
        symptomColl.add(new Symptom(175,"腹部","腹部","胃脘嘈杂",2,"WWCZ","脘腹部似饥非饥、似痛非痛、似辣非辣，嘈杂不舒的感觉"));
        symptomColl.add(new Symptom(176,"腹部","腹部","腹胀",2,"FZ","自觉整个腹部胀满不舒"));
        symptomColl.add(new Symptom(177,"腹部","腹部","小腹胀",2,"XFZ","自觉脐下小腹部胀满不舒"));
        // Entries 398 to 402 describe sounds: a splash in the stomach, audible rumbling, and three
        // stethoscope findings (increased, decreased, absent bowel sounds).
        symptomColl.add(new Symptom(398,"腹部","腹部","胃部振水音",2,"WBZSY","听到胃脘部有水振动的声音"));
        symptomColl.add(new Symptom(399,"腹部","腹部","肠鸣漉漉",2,"CMLL","听到腹内漉漉鸣响有声"));
        symptomColl.add(new Symptom(400,"腹部","腹部","肠鸣亢进",2,"CMKJ","听诊肠鸣音增多、声音增强"));
        symptomColl.add(new Symptom(401,"腹部","腹部","肠鸣减弱",2,"CMJR","听诊肠鸣音减少、声音减弱"));
        symptomColl.add(new Symptom(402,"腹部","腹部","肠鸣消失",2,"CMXS","听诊未闻及肠鸣音"));
        symptomColl.add(new Symptom(477,"腹部","腹部","腹露青筋",2,"FLQJ","腹壁静脉曲张，青筋显露"));
        symptomColl.add(new Symptom(478,"腹部","腹部","腹膨隆",2,"FPL","腹部膨大隆起"));
        symptomColl.add(new Symptom(479,"腹部","腹部","腹硬满",2,"FYM","腹内满实，扪之坚硬如板状"));
        symptomColl.add(new Symptom(480,"腹部","腹部","舟状腹",2,"ZZF","腹部凹陷如舟状"));
        // 621 and 622 are opposites (pain eased by pressure versus pain worse with pressure) with
        // adjacent ids.
        symptomColl.add(new Symptom(621,"腹部","腹部","痛喜按或按之舒",2,"TXAHAZS","疼痛处喜揉按，或按摩而疼痛减轻"));
        symptomColl.add(new Symptom(622,"腹部","腹部","痛拒按或压痛甚",2,"TJAHYTS","疼痛处不能按压，或按压时疼痛加重"));
        // Lumps by location: 623 upper abdomen, 624 middle lower, 625 left or right lower, and 626
        // any abdominal lump not covered by those or by liver, gallbladder or spleen enlargement.
        symptomColl.add(new Symptom(623,"腹部","腹部","脘腹部肿块",2,"WFBZK","检查发现剑突下脘腹部有肿块"));
        symptomColl.add(new Symptom(624,"腹部","腹部","小腹部肿块",2,"XFBZK","检查发现脐下小腹部有肿块"));
        symptomColl.add(new Symptom(625,"腹部","腹部","少腹部肿块",2,"SFBZK","检查发现脐下左或右侧有肿块"));
        symptomColl.add(new Symptom(626,"腹部","腹部","腹内包块",2,"FNBK","除外肝、胆、脾肿大和脘腹、小腹、少腹等部位肿块后的腹部肿块"));
        // Shared pain qualities again (124, 125, 127, 122, 140, 135), the same ids and codes
        // already added under head and chest.
        symptomColl.add(new Symptom(124,"腹部","腹部","固定痛",2,"GDT","疼痛部位固定不移"));
        symptomColl.add(new Symptom(125,"腹部","腹部","刺痛",2,"CT","疼痛呈针刺、鸡啄米样"));
        symptomColl.add(new Symptom(127,"腹部","腹部","闷痛",2,"MT","带有紧闷不舒感的疼痛"));
        symptomColl.add(new Symptom(122,"腹部","腹部","胀痛或窜痛",2,"ZTHCT","胸或腹部胀闷而且疼痛，或疼痛部位走串不定"));
        symptomColl.add(new Symptom(140,"腹部","腹部","牵掣痛",2,"QCT","痛处有抽掣感，一处牵掣到另一处疼痛。又名引痛、彻痛"));
        symptomColl.add(new Symptom(135,"腹部","腹部","夜间痛甚",2,"YJTS","夜晚疼痛加重"));
        // Reproductive category of the abdomen region. Degree drops to 0 for the male-specific
        // entries from here to 347, and again for 486.
        symptomColl.add(new Symptom(337,"腹部","生殖部","遗精",0,"YJ","不因性交而泄出精液"));
        symptomColl.add(new Symptom(338,"腹部","生殖部","滑精",0,"HJ","不因性交、无梦或清醒时精液自行泄出"));
        symptomColl.add(new Symptom(339,"腹部","生殖部","阳痿",0,"YW","阴茎痿软，勃起不坚，不能进行正常性交"));
        symptomColl.add(new Symptom(340,"腹部","生殖部","早泄",0,"ZX","性交之始甚至尚未性交，即行排精"));
        symptomColl.add(new Symptom(341,"腹部","生殖部","性欲衰退",0,"XYST","性交的欲望减退或完全没有"));
        symptomColl.add(new Symptom(342,"腹部","生殖部","阳强易举",0,"YQYJ","阴茎时时容易勃起，不易痿软"));
        symptomColl.add(new Symptom(343,"腹部","生殖部","精液稀少/畸形",0,"JYXSJX","泄精量少，或精液检验畸形精子多"));
        symptomColl.add(new Symptom(344,"腹部","生殖部","精液清冷",0,"JYQL","自觉泄出的精液有清冷感。简称精冷"));
        symptomColl.add(new Symptom(347,"腹部","生殖部","不育",0,"BY","女方久不受孕是因男方原因所致"));
        // Genital eczema (485) keeps degree 2 between two runs of degree 0, so degree changes
        // entry by entry and cannot be assumed from position within the category.
        symptomColl.add(new Symptom(485,"腹部","生殖部","阴部湿疹",2,"YBSZ","会阴部有湿性疹子"));
        // Back to degree 0 for scrotal or testicular swelling.
        symptomColl.add(new Symptom(486,"腹部","生殖部","阴囊或睾丸肿",0,"YNHGWZ","阴囊肿大或睾丸肿大"));
        // Degree 2 again for genital wetness or erosion, then 1 starting on the next line.
        symptomColl.add(new Symptom(487,"腹部","生殖部","阴部潮湿/湿烂",2,"YBCSSL","会阴部出现溃烂流黏液"));
        // Degree 1 begins for female entries: dysmenorrhea, menstrual timing, volume, colour,
        // clots, discharge, infertility, miscarriage, postpartum and uterine entries through 1004,
        // apart from 363.
        symptomColl.add(new Symptom(121,"腹部","生殖部","痛经",1,"TJ","月经来潮前或行经时小腹及腰部疼痛"));
        symptomColl.add(new Symptom(316,"腹部","生殖部","经行不畅",1,"JXBC","月经流出不畅"));
        // The descriptions give the cycle bounds: early (317) is under 21 days between onsets,
        // late (318) is over 35 days. A 28-day cycle fits neither, and 319 covers cycles that are
        // sometimes early and sometimes late.
        symptomColl.add(new Symptom(317,"腹部","生殖部","月经提前",1,"YJTQ","上次月经来潮到下次月经来潮，间隔不到21天"));
        symptomColl.add(new Symptom(318,"腹部","生殖部","月经推迟",1,"YJTC","上次月经来潮到下次月经来潮，间隔超过35天"));
        symptomColl.add(new Symptom(319,"腹部","生殖部","月经错乱",1,"YJCL","月经有时提前，有时推迟，没有准确时间"));
        symptomColl.add(new Symptom(320,"腹部","生殖部","月经量多",1,"YJLD","月经出血量多"));
        symptomColl.add(new Symptom(321,"腹部","生殖部","月经量少",1,"YJLS","月经出血量少"));
        // Amenorrhea is described as close to 2 months without menstruation, a different threshold
        // from the 35-day bound of 318.
        symptomColl.add(new Symptom(322,"腹部","生殖部","经闭",1,"JB","已近2个月没有来月经"));
        symptomColl.add(new Symptom(323,"腹部","生殖部","阴道流血淋漓",1,"YDLXLL","阴道出血淋漓不断"));
        symptomColl.add(new Symptom(324,"腹部","生殖部","阴道出血如崩",1,"YDCXRB","阴道出血量很多"));
        symptomColl.add(new Symptom(325,"腹部","生殖部","月经稀淡",1,"YJXD","月经质稀薄、色偏淡"));
        symptomColl.add(new Symptom(326,"腹部","生殖部","月经深红",1,"YJSH","月经呈深红色"));
        symptomColl.add(new Symptom(327,"腹部","生殖部","月经紫黯",1,"YJZA","月经颜色紫暗不泽"));
        symptomColl.add(new Symptom(328,"腹部","生殖部","月经夹块",1,"YJJK","月经中夹有血块"));
        // Prolonged menstruation: a period lasting over 7 days, so an 8-day period fits and a
        // 7-day one does not.
        symptomColl.add(new Symptom(329,"腹部","生殖部","经期延长",1,"JQYC","月经行经期超过7天"));
        symptomColl.add(new Symptom(330,"腹部","生殖部","经间期出血",1,"JJQCX","约于两次月经的中间阶段，阴道有出血现象"));
        symptomColl.add(new Symptom(332,"腹部","生殖部","带下多而稀",1,"DXDEX","阴道内流出多量清稀的液体"));
        symptomColl.add(new Symptom(333,"腹部","生殖部","带下多而黏",1,"DXDEN","阴道内流出多量黏稠的液体"));
        symptomColl.add(new Symptom(334,"腹部","生殖部","带下色黄气臭",1,"DXSHQC","阴道内流出色黄而气臭的液体"));
        symptomColl.add(new Symptom(335,"腹部","生殖部","带下夹血",1,"DXJX","阴道内流出的液体中夹有血液"));
        symptomColl.add(new Symptom(336,"腹部","生殖部","带下色白气腥",1,"DXSBQX","阴道内流出色白而有腥气的液体"));
        // Female infertility: 2 years without conception despite intercourse and no contraception.
        // The male counterpart (347, code BY) has degree 0, while this one uses BY2.
        symptomColl.add(new Symptom(346,"腹部","生殖部","不孕",1,"BY2","育龄期女子有性生活、未避孕而2年未受孕"));
        // The description sets thresholds: loss within 12 weeks is one term, 12 to 28 weeks
        // another, and 3 or more in succession qualifies for this entry. Two losses would not meet
        // the last condition.
        symptomColl.add(new Symptom(348,"腹部","生殖部","滑胎、堕胎",1,"HTDT","妊娠12周内胚胎自然殒堕，为堕胎。妊娠12-28周胎儿成形自然殒堕为小产，堕胎或小产连续发生3次或3次以上为滑胎"));
        // Dark red bleeding keeps degree 2 within the degree-1 run. It is the bleeding entry not
        // filed under the whole-body bleeding category.
        symptomColl.add(new Symptom(363,"腹部","生殖部","出血色深红",2,"CXSSH","所出之血呈深红色"));
        symptomColl.add(new Symptom(368,"腹部","生殖部","阴道流血",1,"YDLX","泛指阴道出血"));
        symptomColl.add(new Symptom(369,"腹部","生殖部","恶露不下或不畅",1,"ELBXHBC","分娩后阴道流出的血和浊液极少，或流出不畅"));
        symptomColl.add(new Symptom(481,"腹部","生殖部","子宫下垂",1,"ZGXC","阴道壁甚至子宫脱出于阴道口"));
        // Id 1004 with a lowercase code and a three-part numbered description that includes a
        // count of 2 or more pelvic ultrasound findings.
        symptomColl.add(new Symptom(1004,"腹部","生殖部","子宫肌瘤",1,"zgjl","1、月经改变 腹部包块 腹痛腰酸 盆腔压迫等症；2、2 次以上盆腔 B 超诊断为子宫肌瘤；3、妇科双合诊检查发现子宫增大 质硬不平 可触及结节或肿块等"));
        // A second reproductive category with its own string, separate from the one above though
        // in the same region. A filter on one string does not return the other's entries.
        symptomColl.add(new Symptom(107,"腹部","生殖器","阴器痛",2,"YQT","自觉阴茎、阴囊内或女子阴户疼痛"));
        symptomColl.add(new Symptom(190,"腹部","生殖器","阴部瘙痒",2,"YBSY","会阴部瘙痒的感觉"));
        symptomColl.add(new Symptom(488,"腹部","生殖器","外阴干燥",2,"WYGZ","外阴部皮肤干燥而枯涩不润"));
        symptomColl.add(new Symptom(489,"腹部","生殖器","阴器收缩",2,"YQSS","阴茎、睾丸、阴囊或阴阜等阴器向内收缩"));
        symptomColl.add(new Symptom(490,"腹部","生殖器","阴部坠胀",2,"YBZZ","会阴部常有重坠下沉，胀满不舒"));
        // Urination category, ids 297 to 315 and then 356 (blood in urine).
        symptomColl.add(new Symptom(297,"腹部","小便","新病尿频",2,"XBNP","新近出现小便次数频繁，时时欲解小便"));
        symptomColl.add(new Symptom(298,"腹部","小便","长期尿频",2,"CQNP","经常小便次数频繁，时时欲解小便"));
        symptomColl.add(new Symptom(299,"腹部","小便","排尿无力",2,"PNWL","自觉将小便排出的力量不够"));
        symptomColl.add(new Symptom(300,"腹部","小便","夜尿多",2,"YND","夜间小便次数增多"));
        symptomColl.add(new Symptom(301,"腹部","小便","尿短黄",2,"NDH","小便色比正常黄，尿量减少"));
        symptomColl.add(new Symptom(302,"腹部","小便","尿清长",2,"NQC","小便量多色清"));
        symptomColl.add(new Symptom(303,"腹部","小便","尿潴留",2,"NCL","小腹（膀胱）部膨胀（有尿）而小便不能排出"));
        // Scanty urine is qualified in its description as occurring without body swelling, setting
        // it apart from the edema entries in the whole-body region.
        symptomColl.add(new Symptom(304,"腹部","小便","尿少",2,"NS","尿量减少（身体不肿）"));
        symptomColl.add(new Symptom(305,"腹部","小便","排尿灼热",2,"PNZR","排尿时尿道有灼热感"));
        symptomColl.add(new Symptom(306,"腹部","小便","排尿涩痛",2,"PNST","小便排出不畅而有疼痛感"));
        symptomColl.add(new Symptom(307,"腹部","小便","新起小便淋漓",2,"XQXBLL","新起的排尿点滴不尽"));
        symptomColl.add(new Symptom(308,"腹部","小便","尿黄褐",2,"NHH","尿深黄呈褐色如浆油"));
        symptomColl.add(new Symptom(309,"腹部","小便","小便特多",2,"XBTD","小便量特别多"));
        symptomColl.add(new Symptom(310,"腹部","小便","遗尿",2,"YN","睡眠中不自主地排尿"));
        symptomColl.add(new Symptom(311,"腹部","小便","余尿不尽",2,"YNBJ","小便完时仍有余尿滴沥不尽"));
        symptomColl.add(new Symptom(312,"腹部","小便","小便失禁",2,"XBSJ","小便不能随意控制而自行尿出"));
        symptomColl.add(new Symptom(313,"腹部","小便","小便浑浊/如脂膏",2,"XBHZRZG","小便浑浊不清"));
        symptomColl.add(new Symptom(314,"腹部","小便","尿路砂石",2,"NLSS","有砂石随小便排出"));
        symptomColl.add(new Symptom(315,"腹部","小便","尿后滴浊液",2,"NHDZY","小便后滴白色浑浊液体"));
        symptomColl.add(new Symptom(356,"腹部","小便","尿血",2,"NX","血随小便排出而尿呈红色"));
        // Limbs region begins with the joint category. Cold joints (48) opens it, the last of the
        // scattered cold entries from the 40s.
        symptomColl.add(new Symptom(48,"四肢部","关节","关节冷",2,"GJL","某些关节凉、怕冷"));
        symptomColl.add(new Symptom(117,"四肢部","关节","关(骨)节痛",2,"GGJT","泛指关节、骨骼疼痛"));
        symptomColl.add(new Symptom(403,"四肢部","关节","关节内作响",2,"GJNZX","活动时关节内作响"));
        symptomColl.add(new Symptom(529,"四肢部","关节","关节晨僵/僵硬",2,"GJCJJY","晨起时关节僵硬，不能活动"));
        symptomColl.add(new Symptom(530,"四肢部","关节","关节红",2,"GJH","关节部位颜色红"));
        symptomColl.add(new Symptom(531,"四肢部","关节","关节肿",2,"GJZ","关节部位肿起"));
        symptomColl.add(new Symptom(532,"四肢部","关节","关节/骨骼畸形",2,"GJGGJX","关节出现畸形"));
        // Knee pain (115, code XT2) is filed under joints, part of the XT suffix family spread
        // across regions.
        symptomColl.add(new Symptom(115,"四肢部","关节","膝痛",2,"XT2","自觉膝关节疼痛"));
        symptomColl.add(new Symptom(523,"四肢部","关节","关节、肢体活动不利",2,"GJZTHDBL","关节或肢体活动不灵活，甚至不能活动。又名肢体僵硬"));
        // Pulse category of the limbs region, ids 587 to 611 with gaps.
        symptomColl.add(new Symptom(587,"四肢部","脉","脉浮",2,"MF","脉位浅表，轻手按之即得，重按则减"));
        symptomColl.add(new Symptom(588,"四肢部","脉","脉沉",2,"MC1","脉位较深，轻手不应，重手按之明显"));
        symptomColl.add(new Symptom(590,"四肢部","脉","脉牢",2,"ML","脉沉取使得，搏动有力，势大形长，脉道较硬"));
        // Rate bounds from the descriptions: slow under 60 beats a minute, rapid over 90, swift
        // over 120. A rate of 130 satisfies both 592 and 593; a rate of 75 satisfies none of the
        // three.
        symptomColl.add(new Symptom(591,"四肢部","脉","脉迟",2,"MC2","脉动慢，每分钟不满60次"));
        symptomColl.add(new Symptom(592,"四肢部","脉","脉数",2,"MS1","脉动快，每分钟超过90次"));
        symptomColl.add(new Symptom(593,"四肢部","脉","脉疾",2,"MJ","脉动快，每分钟超过120次"));
        symptomColl.add(new Symptom(595,"四肢部","脉","脉细",2,"MX1","脉体细小，应指明显"));
        symptomColl.add(new Symptom(597,"四肢部","脉","脉实",2,"MS2","脉搏跳动有力"));
        symptomColl.add(new Symptom(598,"四肢部","脉","脉虚",2,"MX2","脉搏跳动无力"));
        symptomColl.add(new Symptom(601,"四肢部","脉","脉微",2,"MW","脉体极小，搏动极无力，似有似无"));
        symptomColl.add(new Symptom(602,"四肢部","脉","脉缓",2,"MH2","脉动不快不徐而和缓，或略显力量不足、稍微偏慢"));
        symptomColl.add(new Symptom(603,"四肢部","脉","脉弦",2,"MX","脉体较硬而欠和缓，如按琴弦"));
        symptomColl.add(new Symptom(604,"四肢部","脉","脉紧",2,"MJ1","脉体不大，但脉动有力而有弹指之感"));
        symptomColl.add(new Symptom(605,"四肢部","脉","脉滑",2,"MH1","脉动应指有流利园滑之感"));
        symptomColl.add(new Symptom(606,"四肢部","脉","脉涩",2,"MS","脉动应指有滞涩不畅之感"));
        symptomColl.add(new Symptom(607,"四肢部","脉","脉濡",2,"MR1","脉浮细无力"));
        // 608, 609 and 610 all have pauses: 608 is fast with irregular pauses, 609 slow with
        // irregular pauses, 610 slow with regular pauses.
        symptomColl.add(new Symptom(608,"四肢部","脉","脉促",2,"MC3","脉动快而有歇止，止无定数"));
        symptomColl.add(new Symptom(609,"四肢部","脉","脉结",2,"MJ2","脉动慢而有歇止，止无定数"));
        symptomColl.add(new Symptom(610,"四肢部","脉","脉代",2,"MD1","脉动慢而有歇止，止有定数"));
        // Weak pulse at the chi position (611), the last pulse entry.
        symptomColl.add(new Symptom(611,"四肢部","脉","尺脉弱",2,"CMR","尺部脉跳动欠明显，较寸、关部力量偏弱"));
        // Four-limbs category within the limbs region. It opens with cold limbs (44) and cold
        // lower limbs (46), the two cold entries whose ids fall inside the temperature range of
        // the whole-body region.
        symptomColl.add(new Symptom(44,"四肢部","四肢","四肢凉",2,"SZL","手脚凉。简称肢凉，又名手足厥冷、手足逆冷"));
        symptomColl.add(new Symptom(46,"四肢部","四肢","下肢冷甚",2,"XZLS","下肢特别冷"));
        symptomColl.add(new Symptom(119,"四肢部","四肢","四肢或肢体痛",2,"SZHZTT","泛指四肢的疼痛，未能明确疼痛是在筋骨或肌肉者"));
        symptomColl.add(new Symptom(139,"四肢部","四肢","转筋挛痛",2,"ZJLT","手、小腿等处筋肉拘急僵硬而痛"));
        symptomColl.add(new Symptom(186,"四肢部","四肢","肢体肌肤麻木",2,"ZTJFMM","皮肤甚或肌肉发麻，感觉不灵"));
        // Convulsion (519) and involuntary slow movements (521) are separate entries; their
        // descriptions differ in strength and speed.
        symptomColl.add(new Symptom(519,"四肢部","四肢","肢体抽搐",2,"ZTCC","不自主地四肢挛急与弛张间作，伸缩交替，动作有力。简称抽搐、抽痉"));
        symptomColl.add(new Symptom(520,"四肢部","四肢","四肢麻木",2,"SZMM","手足部皮肤或肌肉发麻，感觉不灵"));
        symptomColl.add(new Symptom(521,"四肢部","四肢","瘛疭",2,"QZ","手指或下肢不自主地一伸一缩的轻微运动，动作缓慢无力。又名手足蠕动"));
        symptomColl.add(new Symptom(524,"四肢部","四肢","肢体拘急",2,"ZTJJ","手足或腰背等处筋肉拘挛不舒，收紧而难以屈伸"));
        symptomColl.add(new Symptom(525,"四肢部","四肢","肢体瘫痪",2,"ZTTH","肢体瘫废，不能随意活动，主指截瘫"));
        symptomColl.add(new Symptom(527,"四肢部","四肢","肢体萎软",2,"ZTWR","肢体痿软、松弛无力，运动功能减退"));
        symptomColl.add(new Symptom(528,"四肢部","四肢","肌肉萎缩",2,"JRWS","肌肉消瘦、萎缩"));
        symptomColl.add(new Symptom(534,"四肢部","四肢","肢体血肿",2,"ZTXZ","肢体出现红色或暗红色高起的血性肿块"));
        symptomColl.add(new Symptom(537,"四肢部","四肢","下肢脉络曲张",2,"XZMLQZ","下肢静脉充盈曲张，青筋显露"));
        symptomColl.add(new Symptom(618,"四肢部","四肢","结节或肿块",2,"JJHZK","肢体出现结节或肿块"));
        // The shared pain qualities appear again for limbs, in the order 133, 130, 136, 140, 131,
        // 135, which differs from their order in the chest and abdomen regions.
        symptomColl.add(new Symptom(133,"四肢部","四肢","阴雨天疼痛加重",2,"YYTTTJZ","遇阴雨气候而疼痛加重"));
        symptomColl.add(new Symptom(130,"四肢部","四肢","冷痛",2,"LT","疼痛且有冷凉感而喜暖"));
        symptomColl.add(new Symptom(136,"四肢部","四肢","活动痛缓；不动痛甚",2,"HDTHBDTS","适当活动后疼痛缓解，没有活动时疼痛加重。"));
        symptomColl.add(new Symptom(140,"四肢部","四肢","牵掣痛",2,"QCT","痛处有抽掣感，一处牵掣到另一处疼痛。又名引痛、彻痛"));
        symptomColl.add(new Symptom(131,"四肢部","四肢","酸重痛",2,"SZT1","带有酸软、沉重感的疼痛"));
        symptomColl.add(new Symptom(135,"四肢部","四肢","夜间痛甚",2,"YJTS","夜晚疼痛加重"));
        // Muscle pain (109) is added here, under back and under waist; it does not appear in the
        // head, chest or abdomen regions.
        symptomColl.add(new Symptom(109,"四肢部","四肢","肌肉疼痛",2,"JRTT","自觉疼痛部位在肌肉内"));
        // Finger, toe and palm category, last of the limbs region.
        symptomColl.add(new Symptom(116,"四肢部","指/趾/掌","足跟痛",2,"ZGT","自觉足跟部疼痛，着地负重时疼痛明显"));
        symptomColl.add(new Symptom(118,"四肢部","指/趾/掌","指或趾关节痛",2,"ZHZGJT","自觉手指或足趾关节疼痛"));
        symptomColl.add(new Symptom(502,"四肢部","指/趾/掌","肝掌",2,"GZ","手掌大小鱼际及手指充血、潮红"));
        symptomColl.add(new Symptom(504,"四肢部","指/趾/掌","指端青紫",2,"ZDQZ","手指或足趾颜色变暗呈青紫色"));
        symptomColl.add(new Symptom(505,"四肢部","指/趾/掌","指甲淡白",2,"ZJDB","指甲颜色浅淡无血色"));
        symptomColl.add(new Symptom(517,"四肢部","指/趾/掌","两手握固",2,"LSWG","两手紧握不张开"));
        // Back region, single category also labelled back. It mixes back-specific entries (111,
        // 112, 185, 192) with the shared pain qualities.
        symptomColl.add(new Symptom(111,"背部","背部","背痛",2,"BT1","自觉背部疼痛"));
        symptomColl.add(new Symptom(112,"背部","背部","肩痛",2,"JT2","自觉肩部疼痛"));
        symptomColl.add(new Symptom(133,"背部","背部","阴雨天疼痛加重",2,"YYTTTJZ","遇阴雨气候而疼痛加重"));
        symptomColl.add(new Symptom(185,"背部","背部","项背拘急",2,"XBJJ","项部和背部有牵强板滞、活动不灵的不适感"));
        symptomColl.add(new Symptom(192,"背部","背部","背胀",2,"BZ","背部有作胀的感觉"));
        symptomColl.add(new Symptom(135,"背部","背部","夜间痛甚",2,"YJTS","夜晚疼痛加重"));
        symptomColl.add(new Symptom(140,"背部","背部","牵掣痛",2,"QCT","痛处有抽掣感，一处牵掣到另一处疼痛。又名引痛、彻痛"));
        symptomColl.add(new Symptom(136,"背部","背部","活动痛缓；不动痛甚",2,"HDTHBDTS","适当活动后疼痛缓解，没有活动时疼痛加重。"));
        symptomColl.add(new Symptom(109,"背部","背部","肌肉疼痛",2,"JRTT","自觉疼痛部位在肌肉内"));
        symptomColl.add(new Symptom(130,"背部","背部","冷痛",2,"LT","疼痛且有冷凉感而喜暖"));
        symptomColl.add(new Symptom(131,"背部","背部","酸重痛",2,"SZT1","带有酸软、沉重感的疼痛"));
        // Waist-and-thigh region begins, but its first category is stool, ids 264 to 293 with 288
        // to 290 skipped, then 357 (blood in stool).
        symptomColl.add(new Symptom(264,"腰股部","大便","新起腹泻",2,"XQFX","新起大便次数增多，便质稀薄不成形"));
        symptomColl.add(new Symptom(265,"腰股部","大便","经常腹泻",2,"JCFX","经常大便次数增多，便质稀薄不成形"));
        symptomColl.add(new Symptom(266,"腰股部","大便","五更腹泻",2,"WGFX","约于黎明时腹痛、肠鸣，欲解大便，且大便稀薄。又名黎明泄"));
        symptomColl.add(new Symptom(267,"腰股部","大便","新病便秘",2,"XBBM","新起排便时间延长，便次减少，便质干燥"));
        symptomColl.add(new Symptom(268,"腰股部","大便","经常便秘",2,"JCBM","经常排便时间延长，便次减少，便质干燥"));
        symptomColl.add(new Symptom(269,"腰股部","大便","大便干结",2,"DBGJ","大便水分减少而干燥硬结，不易排出"));
        symptomColl.add(new Symptom(270,"腰股部","大便","经常便溏",2,"JCBT","经常大便稀软不成形，如溏状。简称便溏"));
        symptomColl.add(new Symptom(271,"腰股部","大便","新起便稀",2,"XQBX","新起大便稀薄、水分多"));
        symptomColl.add(new Symptom(272,"腰股部","大便","大便如水样/米泔水样",2,"DBRSYMGSY","大便清稀如水。又名水泻"));
        symptomColl.add(new Symptom(273,"腰股部","大便","大便如蛋汤",2,"DBRDT","大便稀水，夹有粪片，水粪杂下，如蛋汤、鸭粪"));
        symptomColl.add(new Symptom(274,"腰股部","大便","大便如黄糜",2,"DBRHM","大便色黄质稀，不成形而腐臭，如小米粥样"));
        symptomColl.add(new Symptom(275,"腰股部","大便","大便有黏液",2,"DBYNY","大便夹有黏液"));
        symptomColl.add(new Symptom(276,"腰股部","大便","大便有脓血/如鱼脑",2,"DBYNXRYN","大便夹有脓血"));
        symptomColl.add(new Symptom(277,"腰股部","大便","大便先干后稀",2,"DBXGHX","先排出的大便尚干而成形，后排出的大便则稀而不成形"));
        symptomColl.add(new Symptom(278,"腰股部","大便","大便时溏时结",2,"DBSTSJ","大便有时干硬燥结，有时稀烂如溏状。又名溏结不调"));
        symptomColl.add(new Symptom(279,"腰股部","大便","大便色灰白",2,"DBSHB","大便颜色灰白不带黄色"));
        symptomColl.add(new Symptom(280,"腰股部","大便","大便黑如柏油",2,"DBHRBY","大便质稀色黑而有光亮，如柏油状"));
        symptomColl.add(new Symptom(281,"腰股部","大便","大便腥腐臭气",2,"DBXFCQ","大便气腥腐臭秽难闻"));
        symptomColl.add(new Symptom(282,"腰股部","大便","完谷不化",2,"WGBH","大便中有多量未消化的食物。又名下利清谷"));
        symptomColl.add(new Symptom(283,"腰股部","大便","大便细扁",2,"DBXB","大便排出变小，或呈扁形"));
        symptomColl.add(new Symptom(284,"腰股部","大便","大便排虫",2,"DBPC","蛔虫随大便排出"));
        symptomColl.add(new Symptom(285,"腰股部","大便","泻势急迫",2,"XSJP","泻势很急迫，欲解大便就马上泻出。又名泻下如注"));
        symptomColl.add(new Symptom(286,"腰股部","大便","排便无力",2,"PBWL","自觉将大便排出的力量不够"));
        symptomColl.add(new Symptom(287,"腰股部","大便","排便不爽",2,"PBBS","排便不通畅，欲解不解，便意未尽，乏舒畅感"));
        symptomColl.add(new Symptom(291,"腰股部","大便","里急后重",2,"LJHZ","腹内疼痛，窘迫欲便，肛门重坠，刚欲泻出则突然肛缩，而便出不爽"));
        symptomColl.add(new Symptom(292,"腰股部","大便","大便失禁",2,"DBSJ","大便不能随意控制而自行排出"));
        symptomColl.add(new Symptom(293,"腰股部","大便","腹痛欲泻",2,"FTYX","腹部时有疼痛，痛则欲排大便，大便质稀"));
        symptomColl.add(new Symptom(357,"腰股部","大便","便血",2,"BX","血从肛门排出，可为大便前、后有血滴出，或大便表面、大便中见有血液"));
        // Anus category. It includes frequent flatus (294), while no flatus (295) is in the
        // whole-body region.
        symptomColl.add(new Symptom(108,"腰股部","肛门","肛门痛",2,"GMT","自觉肛门部位疼痛"));
        symptomColl.add(new Symptom(288,"腰股部","肛门","肛门灼热",2,"GMZR","肛门部有灼热的感觉"));
        symptomColl.add(new Symptom(289,"腰股部","肛门","肛门坠胀",2,"GMZZ","肛门部时常有重坠下沉、要排大便的感觉"));
        symptomColl.add(new Symptom(294,"腰股部","肛门","矢气多",2,"SQD","肠道内气体从肛门排出，频频发出声响"));
        symptomColl.add(new Symptom(296,"腰股部","肛门","矢气甚臭",2,"SQSC","经肛门排出的气体，其气特别臭，有的臭如败卵"));
        symptomColl.add(new Symptom(482,"腰股部","肛门","脱肛",2,"TG","肛管甚至直肠脱出于肛门外"));
        symptomColl.add(new Symptom(484,"腰股部","肛门","痔疮",2,"ZC","肛门齿线处有肉（血管球或皮瓣等）突起"));
        // Waist category, last body region before causes. It opens with muscle pain (109) and
        // includes lumbar pain (113, code YT) and referred leg pain (120).
        symptomColl.add(new Symptom(109,"腰股部","腰","肌肉疼痛",2,"JRTT","自觉疼痛部位在肌肉内"));
        symptomColl.add(new Symptom(113,"腰股部","腰","腰痛",2,"YT","自觉疼痛部位在腰部两边或腰左右侧处"));
        symptomColl.add(new Symptom(114,"腰股部","腰","腰脊痛",2,"YJT","自觉疼痛部位在腰部偏中间脊椎处"));
        symptomColl.add(new Symptom(120,"腰股部","腰","腰痛连足",2,"YTLZ","自觉腰痛牵掣到下肢疼痛"));
        symptomColl.add(new Symptom(140,"腰股部","腰","牵掣痛",2,"QCT","痛处有抽掣感，一处牵掣到另一处疼痛。又名引痛、彻痛"));
        symptomColl.add(new Symptom(184,"腰股部","腰","腰膝酸软",2,"YXSR","腰部、膝部酸软无力的感觉"));
        symptomColl.add(new Symptom(130,"腰股部","腰","冷痛",2,"LT","疼痛且有冷凉感而喜暖"));
        symptomColl.add(new Symptom(131,"腰股部","腰","酸重痛",2,"SZT1","带有酸软、沉重感的疼痛"));
        symptomColl.add(new Symptom(133,"腰股部","腰","阴雨天疼痛加重",2,"YYTTTJZ","遇阴雨气候而疼痛加重"));
        symptomColl.add(new Symptom(136,"腰股部","腰","活动痛缓；不动痛甚",2,"HDTHBDTS","适当活动后疼痛缓解，没有活动时疼痛加重。"));
        symptomColl.add(new Symptom(135,"腰股部","腰","夜间痛甚",2,"YJTS","夜晚疼痛加重"));
        // Cause region, whose single category carries the same string. It holds the lowest ids in
        // the table (12 to 24) plus 34 and the 1000-range metabolic entries.
        symptomColl.add(new Symptom(12,"病因","病因","嗜食肥甘厚味",2,"SSFGHW","喜食高脂、高糖食品"));
        symptomColl.add(new Symptom(13,"病因","病因","新近感受风寒",2,"XJGSFH","新病与感受风寒有关"));
        symptomColl.add(new Symptom(14,"病因","病因","感受暑热火邪",2,"GSSRHX","起病与感受火热或暑热有关"));
        symptomColl.add(new Symptom(15,"病因","病因","环境潮湿",2,"HJCS","发病与季节、气候环境潮湿有关"));
        symptomColl.add(new Symptom(16,"病因","病因","环境干燥",2,"HJGZ","发病与季节、气候环境干燥有关"));
        symptomColl.add(new Symptom(17,"病因","病因","淋雨下水",2,"LYXS","起病与淋雨、下水等有关"));
        symptomColl.add(new Symptom(18,"病因","病因","饮食不慎",2,"YSBS","发病与饮食不慎、不洁、过饱等有关"));
        symptomColl.add(new Symptom(19,"病因","病因","活动或劳累病重",2,"HDHLLBZ","病情常因活动或劳累而加重"));
        symptomColl.add(new Symptom(20,"病因","病因","病情与情志有关",2,"BQYQZYG","病情因情志刺激而发，或病情轻重与情绪明显相关"));
        symptomColl.add(new Symptom(21,"病因","病因","外伤所致",2,"WSSZ","病情与外伤有明显关系"));
        // Cause entry with degree 1. Its description counts surgery, childbirth or miscarriage
        // within 2 months, so an event 3 months earlier with no clear link would not fit.
        symptomColl.add(new Symptom(22,"病因","病因","新产、流产、手术",1,"XCLCSS","新近作过手术，或生育、流产未超过2月，或病情与之明显相关"));
        symptomColl.add(new Symptom(24,"病因","病因","大量或持续出血",2,"DLHCXCX","当前病变与曾经大出血有关，或有慢性持续出血的病史"));
        symptomColl.add(new Symptom(34,"病因","病因","感受暑热而发热",2,"GSSREFR","在暑季感受了暑热而自觉发热"));
        // Ids 1002, 1003 and 1005 close the table with lowercase codes. Their descriptions list
        // numbered laboratory or imaging findings, and the last is a single short finding.
        symptomColl.add(new Symptom(1002,"病因","病因","高血脂",2,"gxz","1、胆固醇高2、甘油三酯高3、血黏度高4、低密度脂蛋白高"));
        symptomColl.add(new Symptom(1003,"病因","病因","脂肪肝",2,"zfg","1、肝区胀痛、腹胀、恶心、食欲不振、嗳气2、B超提示：脂肪肝"));
        symptomColl.add(new Symptom(1005,"病因","病因","高尿酸",2,"gns","尿酸高"));
        // Returns the list built on this call; nothing keeps a reference to it, so the caller has
        // sole ownership.
        return symptomColl;
    }

    /**
     * Builds the English symptom list. Each entry holds its id, body region, category,
     * English name, degree, code and a Chinese description.
     */
    public static List<Symptom> initSymptomEn(){
        // Builds the same table as initSymptom, in the same id and code order, but each entry is
        // written as a block that assigns seven locals and then constructs. The locals act as a
        // cursor: any local a block does not reassign keeps its value from the block before.
        List<Symptom> list = new ArrayList<>();
        // Reused for every entry. Each block stores a new Symptom in it before calling add, so the
        // list holds distinct objects even though one variable is used throughout, and reassigning
        // the variable after add does not alter what the list already holds.
        Symptom symptom;

        // caption is the region label. It is assigned only when the region changes: here, then
        // before Head and Face, Chest, Abdomen, Limbs, Back, Waist and Thigh, and Cause. Every
        // block in between inherits it, so a block moved elsewhere in the method silently takes
        // the region of the place it lands.
        String caption = "Whole Body";
        // sortname is the category. Unlike caption, it is reassigned in every block even when
        // unchanged, so moving a block within a region cannot make it inherit the wrong category.
        String sortname = "Sweating";
        // vice holds the English symptom name. Names repeat in this list (blurred vision, obesity,
        // convulsion, new contraction diarrhea, abdominal distention each appear twice with
        // different ids), so the name alone cannot identify an entry.
        String vice = "spontaneous sweating";

        // degree is reassigned in every block as well. The value is 2 for most entries and changes
        // to 1 or 0 only in the breast, genitalia and cause blocks, mirroring initSymptom position
        // for position.
        int degree = 2;
        // Codes are identical to those in initSymptom at the same positions, including the
        // lowercase codes of the 1000-range ids, and must be matched case-sensitively.
        String symptom_code = "ZH";
        // Ids appear in the same order as in initSymptom, so the two returned lists can be walked
        // side by side: element i of each has the same id and code.
        int id =63;
        // Descriptions stay in Chinese in almost every block; only the region, category and name
        // fields are translated.
        String description = "清醒时出汗，活动时汗出明显";
        // Argument order matches initSymptom's calls: id, region, category, name, degree, code,
        // description.
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        // Entries are appended in writing order; the returned list is not sorted afterwards.
        list.add(symptom);

        sortname = "Sweating";
        vice = "night sweating";

        degree = 2;
        symptom_code = "DH";
        id =64;
        description = "睡后出汗，醒则汗止";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Sweating";
        vice = "new contraction without sweating";

        degree = 2;
        symptom_code = "XBWH";
        id =65;
        description = "新发疾病，没有出过汗";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Sweating";
        vice = "new contraction with sweating";

        degree = 2;
        symptom_code = "XBYH";
        id =66;
        description = "新发疾病，已经出过汗";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Sweating";
        vice = "exuberant fever without sweating";

        degree = 2;
        symptom_code = "ZRWH";
        id =67;
        description = "高烧不退而没有出汗";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Sweating";
        vice = "high fever with perfuse sweating";

        degree = 2;
        symptom_code = "RSHD";
        id =69;
        description = "发热明显，出汗多";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Sweating";
        vice = "perfuse sweating due to summer days";

        degree = 2;
        symptom_code = "STHD";
        id =70;
        description = "暑天气候炎热而出汗多";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Sweating";
        vice = "cold sweating";

        degree = 2;
        symptom_code = "LHLL";
        id =73;
        description = "汗出清稀如水而身凉。又名冷汗";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Sweating";
        vice = "perfuse sweating due to severe disease";

        degree = 2;
        symptom_code = "BZDH";
        id =75;
        description = "病重危重时大汗出";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Sweating";
        vice = "hemi-lateral sweating";

        degree = 2;
        symptom_code = "BSHC";
        id =77;
        description = "半边或半截肢体不出汗。又名半身无汗";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Sweating";
        vice = "incomplete sweating";

        degree = 2;
        symptom_code = "HCBC";
        id =78;
        description = "虽有一点汗出，但汗出欠通畅";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Sweating";
        vice = "debility sweating or easy sweating";

        degree = 2;
        symptom_code = "CXHHYCH";
        id =79;
        description = "体质虚弱而容易出汗";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Bleeding category, still under the Whole Body caption set at the top; no caption
        // assignment occurs until the head region.
        sortname = "Bleeding";
        vice = "light red bleeding";

        degree = 2;
        symptom_code = "CXQD";
        id =361;
        description = "所出之血质较稀薄、颜色较淡";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bleeding";
        vice = "dark purple bleeding with clots";

        degree = 2;
        symptom_code = "CXSACK";
        id =364;
        description = "所出之血呈紫暗色、成块状";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bleeding";
        vice = "chronic bleeding";

        degree = 2;
        symptom_code = "MXCX";
        id =366;
        description = "泛指慢性、小量、持续的出血";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Mental State category. Each block in it reassigns sortname to the same string, following
        // the per-block pattern.
        sortname = "Mental State";
        vice = "curling up";

        degree = 2;
        symptom_code = "XTJW";
        id =494;
        description = "睡或坐时，身体喜欢卷曲";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "lassitude";

        degree = 2;
        symptom_code = "JDFL";
        id =179;
        description = "自觉疲倦而全身没有气力";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "mental fatigue";

        degree = 2;
        symptom_code = "JSPJ";
        id =194;
        // This block's description is the same English phrase as its name, where neighbouring
        // blocks carry Chinese text; code that shows descriptions gets English here.
        description = "mental fatigue";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "easy sorrow and cry";

        degree = 2;
        symptom_code = "SBYK";
        id =200;
        description = "容易出现悲哀情绪而好哭流泪";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "vexation";

        degree = 2;
        symptom_code = "XF";
        id =201;
        description = "自觉情绪烦乱";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "dysphoria";

        degree = 2;
        symptom_code = "FZ2";
        id =202;
        description = "因情绪烦乱而躁动不安";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "easy anger and irritation";

        degree = 2;
        symptom_code = "JZYN";
        id =203;
        description = "性情急、情绪躁动，容易发怒";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "susceptible to shock due to timidity";

        degree = 2;
        symptom_code = "DQYJ";
        id =204;
        description = "胆量小而容易产生惊恐、害怕情绪";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "depressed, anxious or unsociable";

        degree = 2;
        symptom_code = "QZYYHYLGP";
        id =205;
        description = "情绪低落、不高兴，忧愁、考虑某事物而难以分散精力";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "susceptible to sigh";

        degree = 2;
        symptom_code = "XTQ";
        id =206;
        description = "常不自觉地在平常呼吸之后有延长和间歇的深长呼吸。又名太息";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "impulsiveness";

        degree = 2;
        symptom_code = "QXYJD";
        id =207;
        description = "情绪容易激动";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "frequent yawn";

        degree = 2;
        symptom_code = "XHQ";
        id =371;
        description = "时常打呵欠";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "slipped into a coma";

        degree = 2;
        symptom_code = "JRHM";
        id =407;
        description = "逐渐出现神识不清";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "faint";

        degree = 2;
        symptom_code = "YD";
        id =408;
        description = "先有头晕感，然后仆倒而不省人事";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "sudden faint";

        degree = 2;
        symptom_code = "TRHP";
        id =409;
        description = "无预感而突然仆倒，不省人事";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "restless dysphoria";

        degree = 2;
        symptom_code = "ZRBN";
        id =410;
        description = "神情烦躁，躁动不安";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "obnubilation";

        degree = 2;
        symptom_code = "SZCL";
        id =411;
        description = "哭笑无常、默默独语等，精神错乱失常";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "derangement";

        degree = 2;
        symptom_code = "SZKL";
        id =412;
        description = "打人毁物、裸体叫骂等，精神狂乱失常";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "dull-witted";

        degree = 2;
        symptom_code = "SZCD";
        id =413;
        description = "神志痴呆，反应不灵，意识欠清";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "coma and drooling foaming";

        degree = 2;
        symptom_code = "HMTXM";
        id =414;
        description = "神识不清而有痰涎从口中溢出";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mental State";
        vice = "spiritlessness improves after activity";

        degree = 2;
        symptom_code = "SPDHSS";
        // Id 1012 with an empty description, matching the empty description at the same position
        // in initSymptom.
        id =1012;
        description = "";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Skin category. As in initSymptom, it opens with aversion to wind (41) and catching cold
        // easily (42).
        sortname = "Skin";
        vice = "often aversion to wind";

        degree = 2;
        symptom_code = "JCEF";
        id =41;
        description = "经常有怕风怕冷的感觉";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Skin";
        vice = "inclined to cold";

        degree = 2;
        symptom_code = "RYGM";
        id =42;
        description = "经常、容易患感冒";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Skin";
        vice = "itchy skin; pruritus";

        degree = 2;
        symptom_code = "PFSY";
        id =188;
        description = "皮肤瘙痒的感觉";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Skin";
        vice = "purpura";

        degree = 2;
        symptom_code = "ZB";
        id =360;
        description = "皮肤出现不高出肤面的青紫色或紫红色斑块，不伴发热症状";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Skin";
        vice = "thyromegaly";

        degree = 2;
        symptom_code = "JZXZD";
        id =475;
        description = "颈部结喉处（甲状腺）肿大";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Skin";
        vice = "yellowing of the body";

        degree = 2;
        symptom_code = "SH1";
        id =499;
        description = "身体（包括面部）皮肤发黄";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Skin";
        vice = "skin pigmentation";

        degree = 2;
        symptom_code = "PFSSCZ";
        id =500;
        description = "皮肤颜色变褐、暗黑";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Skin";
        vice = "scaly skin";

        degree = 2;
        symptom_code = "JFJC";
        id =501;
        description = "皮肤干燥粗糙呈褐色，状若鱼鳞";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Skin";
        vice = "chickenpox";

        degree = 2;
        symptom_code = "SD1";
        id =506;
        description = "小儿皮肤出现粉红色斑丘疹，很快变成椭圆形小水疱";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Skin";
        vice = "break out in a rash";

        degree = 2;
        symptom_code = "CZ";
        id =507;
        description = "皮肤出现红色或紫红色、粟粒状疹点";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Skin";
        vice = "rubella";

        degree = 2;
        symptom_code = "FZ1";
        id =508;
        description = "皮肤骤然出现细小淡红色的疹点";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Skin";
        vice = "wheal";

        degree = 2;
        symptom_code = "FT1";
        id =509;
        description = "皮肤骤然出现隆起的斑丘团块";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Skin";
        vice = "carbuncle, furuncle, prickly heat";

        degree = 2;
        symptom_code = "YJFZ";
        id =511;
        description = "肌肤生痈、疖、痱子等";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Skin";
        vice = "vesicle";

        degree = 2;
        symptom_code = "PZ";
        id =512;
        description = "皮肤出现水疱状疹点";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Skin";
        vice = "hair loss";

        degree = 2;
        symptom_code = "MFTL";
        id =535;
        description = "头发甚至毫毛脱落";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Skin";
        vice = "stigmata";

        degree = 2;
        symptom_code = "PFHB";
        id =538;
        description = "皮肤出现不高出肤面的红色斑块";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Skin";
        vice = "poor skin elasticity";

        degree = 2;
        symptom_code = "PFTXC";
        id =616;
        description = "以手牵起皮肤，放开后不即刻恢复";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Skin";
        vice = "thick, hard and swelling skin";

        degree = 2;
        symptom_code = "PFCHYZ";
        id =617;
        description = "皮肤变得粗糙、肿厚，甚至变硬";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Skin";
        vice = "dry skin";

        degree = 2;
        symptom_code = "PFGZ";
        id =620;
        description = "皮肤干燥而枯涩不润";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Body category, the English counterpart of the body category of the whole-body region.
        sortname = "Body";
        vice = "body pain";

        degree = 2;
        symptom_code = "ST";
        id =110;
        description = "泛指没有明确部位的身体疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "qi dragging sensation";

        degree = 2;
        symptom_code = "QXZG";
        id =180;
        description = "自觉气往下坠";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "qi uprushing sensation";

        degree = 2;
        symptom_code = "QSCG";
        id =181;
        description = "自觉似有气流向上冲顶";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "sour and heavy body";

        degree = 2;
        symptom_code = "STSKZ";
        id =183;
        description = "身体酸软沉重的感觉";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "muscular twitching";

        degree = 2;
        symptom_code = "JTRMR";
        id =189;
        description = "筋肉偶尔不自主的抽掣跳动";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "no flatus";

        degree = 2;
        symptom_code = "SQW";
        id =295;
        description = "没有肠道内气体从肛门排出时发出的声响";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "fontanel protrusion";

        degree = 2;
        symptom_code = "XMTQ";
        id =433;
        description = "小儿囟门凸起";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "sunken fontanel";

        degree = 2;
        symptom_code = "XMAX";
        id =434;
        description = "小儿囟门凹陷";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "visceroptosis";

        degree = 2;
        symptom_code = "NZXC";
        id =483;
        description = "胃、肝、肾等内脏的位置下垂";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "repeated edema";

        degree = 2;
        symptom_code = "FFSZ";
        id =495;
        description = "长期或反复发作的水肿，按之凹陷不能即起";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "new contraction edema";

        degree = 2;
        symptom_code = "XQSZ";
        id =496;
        description = "突然起、时间短的水肿，按之凹陷不能即起";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "edema";

        degree = 2;
        symptom_code = "SZ";
        id =497;
        description = "泛指未标明新久等的水肿";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "localized edema";

        degree = 2;
        symptom_code = "JXXSZ";
        id =498;
        description = "某局部出现不对称的水肿";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "telangiectasis";

        degree = 2;
        symptom_code = "SZHL";
        id =503;
        description = "某些局部皮肤的细小血管充盈，如红丝缠绕";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "miliaria alba";

        degree = 2;
        // Code BNP. In initSymptom the Chinese name at this position is written with Unicode
        // escapes; here the name is a plain English phrase, and the id and code are what the two
        // lists share.
        symptom_code = "BNP";
        id =510;
        description = "胸颈部皮肤出现晶莹如粟，高出皮肤，内含浆液，擦破流水的疱疹";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "skin ulceration";

        degree = 2;
        symptom_code = "HBKL";
        id =513;
        description = "患病处肌肤出现溃烂";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "red swollen skin";

        degree = 2;
        symptom_code = "HBHZ";
        id =514;
        description = "患病处肌肤色红而肿起";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "pus or abscess";

        degree = 2;
        symptom_code = "NZHLN";
        id =515;
        description = "肢体肌肤出现脓肿或流脓液";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "opisthotonos";

        degree = 2;
        symptom_code = "JGFZ";
        id =516;
        description = "项部拘急强硬向后仰。";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "startle";

        degree = 2;
        symptom_code = "JT";
        id =518;
        description = "突然受惊而肢体跳动";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "hemiplegia";

        degree = 2;
        symptom_code = "BSBS";
        id =526;
        description = "一侧肢体不能随意活动。又名偏瘫";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "scaling or chapping";

        degree = 2;
        symptom_code = "TXHJL";
        id =536;
        description = "脚或手、口唇等处脱屑或出现皲裂";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body";
        vice = "exudate resinosis";

        degree = 2;
        symptom_code = "SYLZS";
        id =539;
        description = "创面或患处有脂样液体渗出";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Appetite category.
        sortname = "Appetite";
        vice = "aversion to food or loss of appetite";

        degree = 2;
        symptom_code = "NDES";
        id =247;
        description = "无饥饿、无要求进食之感，可食可不食，甚至厌恶进食";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Appetite";
        vice = "no appetite for a long time";

        degree = 2;
        symptom_code = "JBYS1";
        id =249;
        description = "长期不想进食。又名食欲不振、纳谷不香";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Appetite";
        vice = "frequent low food intake";

        degree = 2;
        symptom_code = "CQSS";
        id =250;
        description = "长期实际进食量减少";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Appetite";
        vice = "poor appetite";

        degree = 2;
        symptom_code = "JSWW";
        id =251;
        description = "进食无欣快感，口中无味";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Appetite";
        vice = "stuffiness and distention after eating";

        degree = 2;
        symptom_code = "SHPZ";
        id =252;
        description = "进食后脘腹部有痞胀感";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Appetite";
        vice = "hunger without appetite";

        degree = 2;
        symptom_code = "JBYS";
        id =253;
        description = "虽有饥饿感，但不欲进食或进食不多";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Appetite";
        vice = "large food intake with rapid hungering";

        degree = 2;
        symptom_code = "DSYJ";
        id =254;
        description = "食欲亢进，每次进食量多，且容易饥饿。又名消谷善饥";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Appetite";
        vice = "distaste for greasy food";

        degree = 2;
        symptom_code = "YYN";
        id =255;
        description = "不愿吃油腻食品、闻油烟气味";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Appetite";
        vice = "parorexia";

        degree = 2;
        symptom_code = "SSYW";
        id =256;
        description = "喜欢吃盐、木炭、谷、米等特殊物质";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Sleep category, ids 195 to 199 in order, forgetfulness included as in initSymptom.
        sortname = "Sleep";
        vice = "insomnia";

        degree = 2;
        symptom_code = "SM";
        id =195;
        description = "不易入睡或睡后易醒，睡眠时间减少";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Sleep";
        vice = "dreamfulness";

        degree = 2;
        symptom_code = "DM";
        id =196;
        description = "睡后容易作梦、做梦多";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Sleep";
        vice = "light sleep";

        degree = 2;
        symptom_code = "SMBS";
        id =197;
        description = "睡眠不深，容易醒、时时醒";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Sleep";
        vice = "forgetfulness";

        degree = 2;
        symptom_code = "JW";
        id =198;
        description = "记忆力减退";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Sleep";
        vice = "somnolence";

        degree = 2;
        symptom_code = "SS";
        id =199;
        description = "想睡，容易入睡，睡眠时间增加。又名多寐";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Body Temperature category, opening at id 26.
        sortname = "Body Temperature";
        vice = "new contraction low-fever";

        degree = 2;
        symptom_code = "XQWFR";
        id =26;
        description = "新起有轻微发烧感觉";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "slight aversion to wind-cold";

        degree = 2;
        symptom_code = "WEFH";
        id =27;
        description = "新起有轻微怕冷的感觉，避风可缓。又名恶风";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "new contraction strong aversion to cold";

        degree = 2;
        symptom_code = "XQEHZ";
        id =28;
        description = "新起自觉怕冷严重，得温不解";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "new contraction high-fever";

        degree = 2;
        symptom_code = "XQFRZ";
        id =29;
        description = "新起自觉发烧重";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "high fever with slight aversion to cold";

        degree = 2;
        symptom_code = "FRZEHQ";
        id =30;
        description = "新起自觉发烧且有轻微怕冷";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "fever with aversion to cold";

        degree = 2;
        symptom_code = "EHFR";
        id =31;
        description = "新起既感到怕冷，又有发烧感";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "shiver";

        degree = 2;
        symptom_code = "HZ";
        id =32;
        description = "自觉寒冷甚，且躯体颤抖";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "exuberant fever";

        degree = 2;
        symptom_code = "ZR";
        id =33;
        description = "高热持续不退。又名高热";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "hiding fever";

        degree = 2;
        symptom_code = "SRBY";
        id =35;
        description = "自觉发热，初扪热并不明显，久之则明显烫手";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "tidal fever";

        degree = 2;
        symptom_code = "CR";
        id =36;
        description = "按时发热或按时热甚";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "alternating chills and fever";

        degree = 2;
        symptom_code = "WLHR";
        id =37;
        description = "恶寒与发热交替出现。又名寒热往来";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "fever aggravated at night";

        degree = 2;
        symptom_code = "SRYS";
        id =38;
        description = "夜间发热明显，较白天为甚";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "fever";

        degree = 2;
        symptom_code = "FR";
        // The general fever entry; its Chinese description defines it by excluding the more
        // specific fever entries in this category.
        id =39;
        description = "泛指体温升高，除微发热、壮热、潮热、身热夜甚等之外的发热";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "feeling hot without fever";

        degree = 2;
        symptom_code = "ZJFR";
        id =40;
        description = "自觉发烧";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "frequent aversion to cold";

        degree = 2;
        symptom_code = "JCWL";
        id =43;
        description = "长期怕冷。简称畏冷";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "hemi-lateral cold";

        degree = 2;
        symptom_code = "BCHL";
        id =47;
        description = "半边身体较凉";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "low heat for a long time";

        degree = 2;
        symptom_code = "JYDR";
        id =49;
        description = "长期有轻微发热";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "fever in hands and feet centers";

        degree = 2;
        symptom_code = "SZXS";
        id =50;
        description = "手足心发热";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "bone-steaming fever";

        degree = 2;
        symptom_code = "GZFR";
        id =51;
        description = "发热似从骨中蒸发而出。简称骨蒸";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "fever  after exertion";

        degree = 2;
        symptom_code = "LLHFR";
        id =52;
        description = "活动劳累则有发热感";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "fever due to dysphoria";

        degree = 2;
        symptom_code = "FZFR";
        id =53;
        description = "情绪烦躁时则觉身体躁热。简称烦热";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "cold in mouth and nose";

        degree = 2;
        symptom_code = "KBQL";
        id =62;
        description = "口鼻呼出的气体有凉觉";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "fever with macula and papule";

        degree = 2;
        symptom_code = "SRBZ";
        id =359;
        description = "皮肤出现红色斑块或斑点，并有发热或胸腹部烫手";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "cold limbs but hot body";

        degree = 2;
        symptom_code = "ZJESZ";
        id =612;
        description = "四肢尤其是下肢冷，但胸腹部烫手";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "cold limbs and cold body";

        degree = 2;
        symptom_code = "ZJQSL";
        id =613;
        description = "四肢尤其是下肢冷，胸腹部亦偏凉";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Body Temperature";
        vice = "intermittent fever";

        degree = 2;
        // Id 1006 with lowercase code zfhr and an empty description, matching initSymptom.
        symptom_code = "zfhr";
        id =1006;
        description = "";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Physique category.
        sortname = "Physique";
        vice = "weak physique";

        degree = 2;
        symptom_code = "STSR";
        id =491;
        description = "身体历来比较虚弱";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Physique";
        vice = "emaciation";

        degree = 2;
        symptom_code = "XTXS";
        id =492;
        description = "身体消瘦，体重减轻";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Physique";
        // Name obesity, shared with id 1001 a few blocks below; code XTFP and id 493 tell this one
        // apart.
        vice = "obesity";

        degree = 2;
        symptom_code = "XTFP";
        id =493;
        description = "身体肥胖，体重增加";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Physique";
        vice = "gait disturbance";

        degree = 2;
        symptom_code = "BTBW";
        id =541;
        description = "走路不稳";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Physique";
        // Second use of the name obesity; this block is told apart by id 1001 and lowercase code
        // fp.
        vice = "obesity";

        degree = 2;
        symptom_code = "fp";
        id =1001;
        // The description lists three numbered criteria, with numeric bounds of BMI above 24 and
        // waist above 85 for men and 80 for women.
        description = "1、体形肥胖 2、超重或BMI>24 3、腰围男性大于85，女性大于80";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Lump category, the last two blocks of the Whole Body caption.
        sortname = "Lump";
        vice = "round / soft or cystic masses";

        degree = 2;
        symptom_code = "ZKYRHRNZ";
        id =540;
        description = "肿块形态圆，按之软";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Lump";
        vice = "hard and unsmooth lump";

        degree = 2;
        symptom_code = "ZKZYBP";
        id =619;
        description = "肿块质地坚硬，边界凹凸不平";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // caption changes to Head and Face, and every following block inherits it until the Chest
        // assignment further down.
        caption = "Head and Face";
        sortname = "Nose";
        vice = "nasal congestion with clear snivel";

        degree = 2;
        symptom_code = "BSLQT";
        id =161;
        description = "新起鼻腔堵塞不通气，或流清涕";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Nose";
        vice = "rhinocnesmus";

        degree = 2;
        symptom_code = "BY1";
        id =193;
        description = "鼻腔瘙痒感";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Nose";
        vice = "epistaxis";

        degree = 2;
        symptom_code = "BN";
        id =352;
        description = "鼻中出血";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Nose";
        vice = "sneezing";

        degree = 2;
        symptom_code = "PT";
        id =370;
        description = "新起打喷嚏";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Nose";
        vice = "constant snoring/ sound asleep";

        degree = 2;
        // Code hSBZHS begins with a lowercase letter; case-sensitive matching must keep it that
        // way.
        symptom_code = "hSBZHS";
        id =393;
        description = "神识不清，鼾声不停";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Nose";
        vice = "nares flaring";

        degree = 2;
        symptom_code = "BYSD";
        id =452;
        description = "鼻翼随呼吸而张开与缩陷";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Nose";
        vice = "dry mouth and nose";

        degree = 2;
        symptom_code = "BCGZ";
        id =453;
        description = "鼻孔和口唇干燥";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Ear category.
        sortname = "Ear";
        vice = "ear pain";

        degree = 2;
        symptom_code = "ET";
        id =87;
        description = "自觉耳廓或耳道内疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Ear";
        vice = "abrupt tinnitus";

        degree = 2;
        symptom_code = "EBM";
        id =157;
        description = "新起、突然耳内鸣响";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Ear";
        vice = "lasting tinnitus";

        degree = 2;
        symptom_code = "EJM";
        id =158;
        description = "经常、长期耳内鸣响";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Ear";
        vice = "new- contraction deafness";

        degree = 2;
        symptom_code = "XBSCL";
        id =159;
        description = "新起、突然听力下降甚至丧失";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Ear";
        vice = "swelling ear with pus";

        degree = 2;
        symptom_code = "EZLN";
        id =451;
        description = "外耳道肿胀，流出脓液";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Ear";
        vice = "dry ear";

        degree = 2;
        symptom_code = "ELGK";
        id =471;
        // This description is the English phrase dry ear, where initSymptom carries Chinese text
        // at the same position.
        description = "dry ear";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Respiration category, which also holds belching and hiccup, as in initSymptom.
        sortname = "Respiration";
        vice = "new contraction asthma";

        degree = 2;
        symptom_code = "XBQC";
        id =233;
        description = "新起疾病出现呼吸困难、迫促";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Respiration";
        vice = "long illness with asthma";

        degree = 2;
        symptom_code = "JBQC";
        id =234;
        description = "病久而长期出现呼吸困难";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Respiration";
        vice = "asthma";

        degree = 2;
        symptom_code = "QC";
        id =235;
        description = "泛指未分新久的呼吸困难";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Respiration";
        vice = "short of breath";

        degree = 2;
        symptom_code = "QD";
        id =236;
        description = "自觉呼吸短促而不相接续，气少不够用。又名短气";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Respiration";
        vice = "panting with inability to lie flat";

        degree = 2;
        symptom_code = "CBNW";
        id =237;
        description = "因呼吸困难而不能平卧，卧则气喘加重";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Respiration";
        vice = "belching";

        degree = 2;
        symptom_code = "AQ";
        id =387;
        description = "胃中气体上出咽喉所发出的一种长而缓的声音";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Respiration";
        vice = "belching with sour acid";

        degree = 2;
        symptom_code = "AQSS";
        id =388;
        description = "嗳出的气体有酸馊味";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Respiration";
        vice = "hiccup; hiccough";

        degree = 2;
        symptom_code = "EN";
        id =389;
        description = "不自主的从咽喉发出一种“呃、呃”作响的短促冲击声";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Respiration";
        vice = "weak breath";

        degree = 2;
        symptom_code = "QXWR";
        id =397;
        description = "呼吸时口鼻气息很微弱";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Neck category with a single block.
        sortname = "Neck";
        vice = "venous engorgement";

        degree = 2;
        symptom_code = "JMNZ";
        id =474;
        description = "颈部两侧静脉充盈显露";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cough";
        // Name and category are both Cough here; the entry is still identified by id 210 and code
        // KS1.
        vice = "Cough";

        degree = 2;
        symptom_code = "KS1";
        id =210;
        description = "气流通过喉部而发出“咳、咳”的声音";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cough";
        vice = "new contraction cough";

        degree = 2;
        symptom_code = "XBKS";
        id =211;
        description = "新起疾病出现咳嗽";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cough";
        vice = "paroxysmal cough";

        degree = 2;
        symptom_code = "ZFQK";
        id =212;
        description = "突然出现一阵阵地咳嗽";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cough";
        vice = "dry cough";

        degree = 2;
        symptom_code = "GK";
        id =213;
        description = "咳而无痰";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cough";
        vice = "hemoptysis";

        degree = 2;
        symptom_code = "KX";
        id =349;
        description = "血液随咳嗽而咯出。又名咯血";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Mouth category.
        sortname = "Mouth";
        vice = "stomalgia";

        degree = 2;
        symptom_code = "KQT";
        id =92;
        description = "自觉口腔内疼痛。简称口痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mouth";
        vice = "numbness of mouth and tongue";

        degree = 2;
        symptom_code = "KSFM";
        id =187;
        description = "口腔或舌体发麻，感觉减退";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mouth";
        vice = "no thirst";

        degree = 2;
        symptom_code = "KBK";
        id =238;
        description = "口不干而不想饮水";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mouth";
        vice = "thirst";

        degree = 2;
        symptom_code = "KK";
        id =239;
        description = "口中干燥而欲饮水";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mouth";
        vice = "thirst for cold drink";

        degree = 2;
        symptom_code = "KYYL";
        id =240;
        description = "口干而欲饮冷水";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mouth";
        vice = "thirst for warm drink";

        degree = 2;
        symptom_code = "KYYR";
        id =241;
        description = "口干而欲饮热水";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mouth";
        vice = "thirst without desire to drink";

        degree = 2;
        symptom_code = "KBYY";
        id =242;
        description = "虽口干而不欲饮水";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mouth";
        vice = "bitter taste in mouth";

        degree = 2;
        symptom_code = "KK1";
        id =258;
        description = "自觉口中有苦味";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mouth";
        vice = "bland taste in mouth";

        degree = 2;
        symptom_code = "KD";
        id =259;
        description = "味觉减退，自觉口中发淡而无味";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mouth";
        vice = "sweet taste in mouth";

        degree = 2;
        symptom_code = "KT1";
        id =260;
        description = "自觉口中有甜味";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mouth";
        vice = "salty taste in mouth";

        degree = 2;
        symptom_code = "KX1";
        id =261;
        description = "自觉口中有咸味";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mouth";
        vice = "sticky sensation in mouth";

        degree = 2;
        symptom_code = "KNN";
        id =262;
        description = "自觉口中黏腻不爽";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mouth";
        vice = "sour taste in mouth";

        degree = 2;
        symptom_code = "KS";
        id =263;
        description = "自觉口中有酸味，甚至闻到酸腐气味";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mouth";
        vice = "fetid mouth odor";

        degree = 2;
        symptom_code = "KC";
        id =404;
        description = "口中有臭秽气";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mouth";
        vice = "angular salivation";

        degree = 2;
        symptom_code = "KJLX";
        id =415;
        description = "时常有涎液从口角流出";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mouth";
        vice = "pale lips";

        degree = 2;
        symptom_code = "CD";
        id =454;
        description = "咀唇颜色浅淡而少红";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mouth";
        vice = "purple lips";

        degree = 2;
        symptom_code = "CZ1";
        id =456;
        description = "咀唇颜色紫暗";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mouth";
        vice = "oral ulceration";

        degree = 2;
        symptom_code = "KQCL";
        id =459;
        description = "口腔黏膜有红色溃烂面";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Mouth";
        vice = "oral erosion";

        degree = 2;
        symptom_code = "KQML";
        id =460;
        description = "口腔黏膜溃烂而颜色不红";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Face category.
        sortname = "Face";
        vice = "facial pain";

        degree = 2;
        symptom_code = "MT1";
        id =85;
        description = "自觉颜面部疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Face";
        vice = "parotid swelling and pain";

        degree = 2;
        symptom_code = "SZT";
        id =88;
        description = "自觉耳前下方面颊处肿起疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Face";
        vice = "bloated face and eyelid";

        degree = 2;
        symptom_code = "MJFZ";
        id =435;
        description = "面部和眼睑浮肿";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Complexion category.
        sortname = "Complexion";
        vice = "lusterless complexion";

        degree = 2;
        symptom_code = "MSSH";
        id =418;
        description = "面部颜色缺少光泽";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Complexion";
        vice = "sallow complexion";

        degree = 2;
        symptom_code = "MSWH";
        id =419;
        description = "面部颜色偏黄而不润泽";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Complexion";
        vice = "orange-like yellowish complexion";

        degree = 2;
        symptom_code = "MHRJ";
        id =420;
        description = "面色黄而鲜明如橘色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Complexion";
        vice = "yellowish, dark complexion";

        degree = 2;
        symptom_code = "MHSA";
        id =421;
        description = "面色黄而晦暗如烟熏";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Complexion";
        vice = "opaque complexion";

        degree = 2;
        symptom_code = "MSHA";
        id =422;
        description = "面部颜色较黑而暗，缺乏光泽";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Complexion";
        vice = "plain white complexion";

        degree = 2;
        symptom_code = "MSDB";
        id =423;
        description = "面部颜色较白而缺乏光泽";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Complexion";
        vice = "pale white complexion";

        degree = 2;
        symptom_code = "MSCB";
        id =424;
        description = "面部颜色很白而带青紫";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Complexion";
        vice = "pallor";

        degree = 2;
        symptom_code = "MSHB";
        id =425;
        description = "面部皮肤较润，颜色白而略有反光";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Complexion";
        vice = "blackish complexion";

        degree = 2;
        symptom_code = "MSLH";
        id =426;
        description = "面部颜色较黑而略有光泽";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Complexion";
        vice = "hectic cheek";

        degree = 2;
        symptom_code = "QH";
        id =428;
        description = "两颧部位显红色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Vomiting category.
        sortname = "Vomiting";
        vice = "haematemesis";

        degree = 2;
        symptom_code = "OX";
        id =350;
        description = "血液经口随呕吐而出。又名吐血";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Vomiting";
        vice = "bleeding with indigestive food";

        degree = 2;
        symptom_code = "XZJBXHSW";
        id =365;
        description = "吐出的血中含有不消化的食物";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Vomiting";
        vice = "nausea";

        degree = 2;
        symptom_code = "EX";
        id =377;
        description = "自觉胃部有气上逆而欲呕";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Vomiting";
        // Name and category are both Vomiting; id 378 and code OT identify the entry.
        vice = "Vomiting";

        degree = 2;
        symptom_code = "OT";
        id =378;
        description = "胃内容物从口中吐出";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Vomiting";
        vice = "retching";

        degree = 2;
        symptom_code = "GO";
        id =379;
        description = "有呕吐动作、声音而无物吐出";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Vomiting";
        vice = "turbid and sour vomitus";

        degree = 2;
        symptom_code = "OTSS";
        id =380;
        description = "呕吐物为酸水，或酸水自胃中上至咽喉，随即吞咽而下。又名吞酸";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Vomiting";
        vice = "bitter vomitus";

        degree = 2;
        symptom_code = "OTKS";
        id =381;
        description = "呕吐物为苦水";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Vomiting";
        vice = "dilute vomitus";

        degree = 2;
        symptom_code = "OTQS";
        id =382;
        description = "呕吐物为清水";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Vomiting";
        vice = "vomiting sputum and saliva";

        degree = 2;
        symptom_code = "OTTX";
        id =383;
        description = "呕吐物为痰涎";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Vomiting";
        vice = "vomiting foul and indigestive food";

        degree = 2;
        symptom_code = "OTSSHSS";
        id =384;
        description = "呕吐物为馊食或未消化的食物";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Vomiting";
        vice = "vomiting ascaris";

        degree = 2;
        symptom_code = "OTHC";
        id =385;
        description = "呕吐出蛔虫";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Vomiting";
        vice = "bowel-like vomitus";

        degree = 2;
        symptom_code = "TFYW";
        id =386;
        description = "呕吐物如粪样有臭秽气";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Tongue category. Tongue-body blocks run to id 573, and coating blocks follow under the
        // same sortname.
        sortname = "Tongue";
        vice = "glossalgia";

        degree = 2;
        symptom_code = "ST1";
        id =91;
        description = "自觉舌体疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "tongue bleeding";

        degree = 2;
        symptom_code = "SN";
        id =354;
        description = "舌体上有出血斑点";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "pale tongue";

        degree = 2;
        symptom_code = "SDB";
        id =544;
        description = "比正常舌色浅，白色偏多红色偏少";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "pale and enlarged tongue";

        degree = 2;
        symptom_code = "SDP";
        id =545;
        description = "舌色浅淡，舌体胖大";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "pale and purple tongue";

        degree = 2;
        symptom_code = "SDZ";
        id =546;
        description = "舌色浅淡而带紫色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "red tongue";

        degree = 2;
        symptom_code = "SH";
        id =547;
        description = "比正常舌色红，甚至呈鲜红色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "crimson tongue";

        degree = 2;
        symptom_code = "SJ";
        id =548;
        description = "舌色深红呈绛色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "small red tongue";

        degree = 2;
        symptom_code = "SHNX";
        id =549;
        description = "舌色红，舌体较小，舌质嫩";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "red fat tongue";

        degree = 2;
        symptom_code = "SHP";
        id =550;
        description = "舌色红，舌体胖大";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "dark red tongue";

        degree = 2;
        symptom_code = "SAH";
        id =551;
        description = "舌红而暗";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "tongue red at the tip";

        degree = 2;
        symptom_code = "SJH";
        id =553;
        description = "舌尖部色红";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "prickly tongue";

        degree = 2;
        symptom_code = "SQMC";
        id =556;
        description = "舌尖等处有红色点状突起如刺，摸之棘手";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "enlarged tongue";

        degree = 2;
        symptom_code = "STPD";
        id =557;
        description = "舌体比正常舌体大而厚，盈口满嘴";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "thin tongue";

        degree = 2;
        symptom_code = "STSX";
        id =558;
        description = "舌体较正常舌体小而薄";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "fissured tongue";

        degree = 2;
        symptom_code = "SYLW";
        id =559;
        description = "舌面出现裂纹、裂沟";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "purple and dark tongue";

        degree = 2;
        symptom_code = "SZA";
        id =560;
        description = "舌体色紫而无光泽";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "spotted tongue";

        degree = 2;
        symptom_code = "SYBD";
        id =561;
        description = "舌体有紫色斑点条纹";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "teeth-marked tongue";

        degree = 2;
        symptom_code = "SBCY";
        id =562;
        description = "舌体边缘有牙齿压迫的痕迹";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "flaccid tongue";

        degree = 2;
        symptom_code = "STWR";
        id =563;
        description = "舌体软弱无力，不能随意伸缩回旋";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "deviated tongue";

        degree = 2;
        symptom_code = "STWX";
        id =564;
        description = "伸舌时舌体偏向一侧，或左或右";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "trembling tongue";

        degree = 2;
        symptom_code = "STCD";
        id =566;
        description = "伸舌时舌体颤动，或舌体时时伸出口外，或舌舐口唇四周";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "stiff tongue";

        degree = 2;
        symptom_code = "STQY";
        id =567;
        description = "舌体失其柔和，卷伸不利，或板硬强直，不能转动";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "white tongue as mirror";

        degree = 2;
        symptom_code = "SBRJ";
        id =568;
        description = "舌色白光，白如镜，毫无血色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "red tongue as mirror";

        degree = 2;
        symptom_code = "SHRJ";
        id =569;
        description = "舌色红光，红如镜";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "dark purple tongue";

        degree = 2;
        symptom_code = "SJSZ";
        id =570;
        description = "舌色深红带紫，呈绛紫色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "fester tongue body";

        degree = 2;
        symptom_code = "STKL";
        id =571;
        description = "舌体出现溃烂";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "dry tongue body";

        degree = 2;
        symptom_code = "STGZ";
        id =572;
        description = "舌体干燥乏津";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "sublingual vein";

        degree = 2;
        symptom_code = "SXLMQZ";
        id =573;
        description = "舌下络脉充盈粗胀、纽曲";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Coating blocks begin but keep sortname Tongue, matching initSymptom, where no separate
        // category marks the coating.
        sortname = "Tongue";
        vice = "white coating";

        degree = 2;
        symptom_code = "STB";
        id =575;
        description = "舌苔色白";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "white tongue coating like powder";

        degree = 2;
        symptom_code = "TBRJF";
        id =576;
        description = "舌苔色白，干燥，如白粉堆积舌面";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "putrid and grimy tongue coating";

        degree = 2;
        symptom_code = "STFG";
        id =577;
        description = "舌苔疏松、垢秽不洁，如豆腐渣堆积舌面，揩之可去";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "yellow tongue coating";

        degree = 2;
        symptom_code = "STH";
        id =579;
        description = "舌苔呈黄色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "grey and black tongue coating";

        degree = 2;
        symptom_code = "STHH";
        id =580;
        description = "舌苔呈灰黑色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "yellow with white tongue coating";

        degree = 2;
        symptom_code = "STHBXJ";
        id =581;
        description = "舌苔呈黄白相兼颜色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "greasy tongue coating";

        degree = 2;
        symptom_code = "STN";
        id =582;
        description = "舌腻细腻、致密，如涂油腻之状，紧贴舌面，不易揩去";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "peeling, few or no tongue coating";

        degree = 2;
        symptom_code = "TBSW";
        id =583;
        description = "舌苔剥落，或舌苔少，或无舌苔";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "thick tongue coating";

        degree = 2;
        symptom_code = "TH";
        id =584;
        description = "不能透过舌苔见到舌体";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "lubricating tongue coating";

        degree = 2;
        symptom_code = "STRH";
        id =585;
        description = "舌苔干湿适中而润，或津多而滑";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Tongue";
        vice = "dry tongue coating";

        degree = 2;
        symptom_code = "STGZ1";
        id =586;
        description = "舌苔干燥乏津";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Phlegm category.
        sortname = "Phlegm";
        vice = "spit";

        degree = 2;
        symptom_code = "TT";
        id =215;
        description = "咯出痰液";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Phlegm";
        vice = "excessive and thick phlegm";

        degree = 2;
        symptom_code = "TDZC";
        id =216;
        description = "咯多量黏稠痰";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Phlegm";
        vice = "scant and thick phlegm";

        degree = 2;
        symptom_code = "TSZC";
        id =217;
        description = "咯少量黏稠痰";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Phlegm";
        vice = "sticky phlegm and hard to spit";

        degree = 2;
        symptom_code = "TNNK";
        id =218;
        description = "痰黏稠而难以咯出";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Phlegm";
        vice = "excessive and thin phlegm";

        degree = 2;
        symptom_code = "TDZX";
        id =219;
        description = "咯多量稀薄痰";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Phlegm";
        vice = "scant and thin phlegm";

        degree = 2;
        symptom_code = "TSZX";
        id =220;
        description = "咯少量稀薄痰";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Phlegm";
        vice = "excessive foam phlegm";

        degree = 2;
        symptom_code = "PMTD";
        id =222;
        description = "咯多量稀薄的泡沫状痰液";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Phlegm";
        vice = "rusty expectoration";

        degree = 2;
        symptom_code = "TXST";
        id =223;
        description = "咯出的痰呈铁锈色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Phlegm";
        vice = "white phlegm";

        degree = 2;
        symptom_code = "TSB";
        id =224;
        description = "咯出的痰呈白色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Phlegm";
        vice = "green phlegm";

        degree = 2;
        symptom_code = "TSL";
        id =226;
        description = "咯出的痰呈呈绿色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Phlegm";
        vice = "yellow phlegm";

        degree = 2;
        symptom_code = "TSH";
        id =227;
        description = "咯出的痰呈黄色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Phlegm";
        vice = "stinking phlegm";

        degree = 2;
        symptom_code = "XCT";
        id =228;
        description = "咯出的痰有腥臭气";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Phlegm";
        vice = "purulent phlegm";

        degree = 2;
        symptom_code = "NXT";
        id =229;
        description = "咯出的痰稠厚呈脓状";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Phlegm";
        vice = "blood in phlegm";

        degree = 2;
        symptom_code = "TZDX";
        id =230;
        description = "咯出的痰中夹有血液或血丝";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Phlegm";
        vice = "slippery phlegm and easy to spit";

        degree = 2;
        symptom_code = "THYK";
        id =231;
        description = "痰滑而容易咯出";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Head category. Pain qualities 124 to 135 begin a few blocks down; their blocks reappear
        // under Chest, Abdomen and later regions with the same id and code.
        sortname = "Head";
        vice = "parietal headache";

        degree = 2;
        symptom_code = "DDT";
        id =81;
        description = "自觉头顶部疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Head";
        vice = "migraine";

        degree = 2;
        symptom_code = "PTT";
        id =82;
        description = "自觉头的左或右半边疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Head";
        vice = "occipital pain";

        degree = 2;
        symptom_code = "HTT";
        id =83;
        description = "自觉后头、枕部疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Head";
        vice = "headache and painful stiff nape";

        degree = 2;
        symptom_code = "TXQT";
        id =84;
        description = "自觉头痛而项部有拘急牵强不适感";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // First English block for id 124; the same id, code and name are built again under Chest
        // and Abdomen.
        sortname = "Head";
        vice = "fixed pain";

        degree = 2;
        symptom_code = "GDT";
        id =124;
        description = "疼痛部位固定不移";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Head";
        vice = "tingling pain";

        degree = 2;
        symptom_code = "CT";
        id =125;
        description = "疼痛呈针刺、鸡啄米样";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Head";
        vice = "wandering pain";

        degree = 2;
        symptom_code = "YZT";
        id =126;
        description = "四肢关节等处的疼痛部位时有转移而不固定";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Head";
        vice = "stuffy pain";

        degree = 2;
        symptom_code = "MT";
        id =127;
        description = "带有紧闷不舒感的疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Head";
        vice = "empty pain";

        degree = 2;
        symptom_code = "KT";
        id =128;
        description = "带有空虚感的疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Head";
        vice = "pain worsens at night";

        degree = 2;
        symptom_code = "YJTS";
        id =135;
        description = "夜晚疼痛加重";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Head";
        vice = "dizziness";

        degree = 2;
        symptom_code = "TY";
        id =145;
        description = "头脑旋晕，感觉自身或眼前景物旋转。又名头眩、头旋";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Head";
        vice = "heaviness of head";

        degree = 2;
        symptom_code = "TZ";
        id =148;
        description = "自觉头部重坠";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Head";
        vice = "ringing in head";

        degree = 2;
        symptom_code = "NM";
        id =156;
        description = "自觉头内鸣响有声。又名头中鸣响";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Head";
        vice = "heavy head and light feet";

        degree = 2;
        symptom_code = "TZJQG";
        id =178;
        description = "自觉头部沉重而下肢轻飘，有行走不稳的感觉";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Head";
        vice = "heavy head as if wrapped";

        degree = 2;
        symptom_code = "TMRG";
        id =182;
        description = "头部如被蒙裹的感觉";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Head";
        vice = "trembling limbs, shaking head";

        degree = 2;
        symptom_code = "ZCTY";
        id =522;
        description = "手足颤抖，头部摇晃不能自主";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Id 133 recurs under Chest, Limbs, Back and Waist with the same name and code.
        sortname = "Head";
        vice = "pain worsens in cloudy and rainy days";

        degree = 2;
        symptom_code = "YYTTTJZ";
        id =133;
        description = "遇阴雨气候而疼痛加重";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Hair category.
        sortname = "Hair";
        vice = "dry and withered hair";

        degree = 2;
        symptom_code = "FKQCJS";
        id =436;
        description = "头发无泽，枯干易折，多根头发黏连在一起，如穗状。";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Hair";
        vice = "grey hair with hair loss";

        degree = 2;
        symptom_code = "FBYT";
        id =437;
        description = "头发容易脱落，或头发色白而枯槁";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Teeth category.
        sortname = "Teeth";
        vice = "toothache";

        degree = 2;
        symptom_code = "YT1";
        id =90;
        description = "自觉牙齿疼痛。又名齿痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Teeth";
        vice = "gum bleeding";

        degree = 2;
        symptom_code = "CN";
        id =353;
        description = "血自齿缝或牙龈渗出";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Teeth";
        vice = "receding gum";

        degree = 2;
        symptom_code = "YYWS";
        id =462;
        description = "龈肉萎缩";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Teeth";
        vice = "loose tooth";

        degree = 2;
        symptom_code = "YCSD";
        id =463;
        description = "牙齿松，触之能摇动";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Teeth";
        vice = "red swollen gums";

        degree = 2;
        symptom_code = "YYHZ";
        id =464;
        description = "牙龈色赤而肿起";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Teeth";
        vice = "clenched jaw";

        degree = 2;
        symptom_code = "YGJB";
        id =465;
        description = "上下牙咬合而不张开";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Teeth";
        vice = "blackening of the teeth";

        degree = 2;
        symptom_code = "YCJH";
        id =472;
        description = "牙齿颜色焦黑";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Throat category.
        sortname = "Throat";
        vice = "sore throat";

        degree = 2;
        symptom_code = "YHT";
        id =93;
        description = "自觉咽喉部位疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Throat";
        vice = "itchy throat";

        degree = 2;
        symptom_code = "HY";
        id =163;
        description = "自觉咽喉部作痒";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Throat";
        vice = "pharyngeal paraesthesia";

        degree = 2;
        symptom_code = "YBYWG";
        id =164;
        description = "自觉咽喉部似有异物，吞之不下、吐之不出";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Throat";
        vice = "wheezing in throat";

        degree = 2;
        symptom_code = "HZXMS";
        id =232;
        description = "呼吸时喉和肺部有尖锐鸣响声音";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Throat";
        vice = "dry throat";

        degree = 2;
        symptom_code = "YG";
        id =243;
        description = "咽喉部有干燥感觉";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Throat";
        vice = "polydipsia without hot sensation";

        degree = 2;
        symptom_code = "WREYD";
        id =246;
        description = "并不发热而喝水多";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Throat";
        vice = "blockage when swallowing";

        degree = 2;
        symptom_code = "TSGS";
        id =257;
        description = "吞食时咽喉或胸骨后有堵塞感，吞咽食物不畅甚至完全不能吞下";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Throat";
        vice = "pleghm ringing or distending in throat";

        degree = 2;
        symptom_code = "HZTMTY";
        id =394;
        description = "随呼吸而喉部有痰声鸣响，或咽喉部有痰壅堵";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Throat";
        vice = "red swollen throat";

        degree = 2;
        symptom_code = "YHHZ";
        id =466;
        description = "咽喉部颜色红而肿起";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Throat";
        vice = "light red throat without swelling";

        degree = 2;
        symptom_code = "YHNHBZ";
        id =467;
        description = "咽喉部颜色红而不肿";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Throat";
        vice = "swollen but not red throat";

        degree = 2;
        symptom_code = "YHZBH";
        id =468;
        description = "咽喉部颜色不红而肿起";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Throat";
        vice = "laryngopharyngeal tunica albuginea";

        degree = 2;
        symptom_code = "YHBM";
        id =470;
        description = "咽喉部出现白色膜片状物";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Eyes category.
        sortname = "Eyes";
        vice = "eye pain";

        degree = 2;
        symptom_code = "MT2";
        id =86;
        description = "自觉眼睛疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        vice = "eye distention and distending pain";

        degree = 2;
        symptom_code = "YZJZT";
        id =147;
        description = "眼内作胀而痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        // Name blurred vision is used again for id 152 a few blocks below; id 149 and code YH
        // identify this one.
        vice = "blurred vision";

        degree = 2;
        symptom_code = "YH";
        id =149;
        description = "自觉视物旋转动荡，或眼前如有蚊蝇、雪花飞舞。又名目眩";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        vice = "seeing one thing as two";

        degree = 2;
        symptom_code = "YWKCLW";
        id =150;
        description = "视一物成二物而不清";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        vice = "dry eyes";

        degree = 2;
        symptom_code = "YGS";
        id =151;
        description = "眼内乏液，自觉眼内干燥、涩滞不适";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        // Second blurred vision block; id 152 and code SWMH tell it apart from 149.
        vice = "blurred vision";

        degree = 2;
        symptom_code = "SWMH";
        id =152;
        description = "视物模糊不清。或称视物昏花、视力减退、视物不清";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        vice = "photophobia";

        degree = 2;
        symptom_code = "WG";
        id =153;
        description = "眼畏惧看光亮，遇光则涩痛、流泪、难睁";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        vice = "sudden blindness";

        degree = 2;
        symptom_code = "BM";
        id =154;
        description = "突然目不视物";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        vice = "too much eye gum";

        degree = 2;
        symptom_code = "YCD";
        id =155;
        description = "眼部有较多眼粪堆积";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        vice = "eye bleeding";

        degree = 2;
        symptom_code = "YCX";
        id =351;
        description = "白睛出现片状高出的红色出血斑";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        vice = "light white eyelid";

        degree = 2;
        symptom_code = "YJDB";
        id =439;
        description = "眼睑颜色淡白少红";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        vice = "drooping eyelid";

        degree = 2;
        symptom_code = "YJXC";
        id =440;
        description = "上眼睑下垂，不能张目";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        vice = "sunken socket";

        degree = 2;
        symptom_code = "YWAX";
        id =441;
        description = "眼眶凹进，眼球深陷";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        vice = "black around the eyes";

        degree = 2;
        symptom_code = "YZAH";
        id =442;
        description = "眼周围显暗黑色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        vice = "protruding eyes";

        degree = 2;
        symptom_code = "YT2";
        id =443;
        description = "眼球突出";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        vice = "euthyphoria";

        degree = 2;
        symptom_code = "ZSSC";
        id =444;
        description = "眼球向上凝视而不能转动";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        vice = "yellow sclera";

        degree = 2;
        symptom_code = "MH3";
        id =445;
        description = "白睛发黄";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        vice = "red eyes without pain";

        degree = 2;
        symptom_code = "MCWSK";
        id =446;
        description = "白睛颜色偏红而无明显痛苦";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        vice = "red eyes with swelling eyelid";

        degree = 2;
        symptom_code = "MCJZ";
        id =447;
        description = "眼球及眼睑色赤而肿";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        vice = "sleeping with eyes half-closed";

        degree = 2;
        symptom_code = "SHLJ";
        id =449;
        description = "入睡后上睑未闭而眼球外露";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Eyes";
        vice = "deviation of the eyes and mouth";

        degree = 2;
        // Code KYWX. In initSymptom the name at this position contains an escaped character; here
        // it is plain English, and the code is the shared handle.
        symptom_code = "KYWX";
        id =458;
        description = "口眼向一侧偏斜";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Voice category, last of the Head and Face caption.
        sortname = "Voice";
        vice = "no desire to speak";

        degree = 2;
        symptom_code = "LY";
        id =209;
        description = "精神疲倦而不想讲活";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Voice";
        vice = "low voice";

        degree = 2;
        symptom_code = "SD";
        id =372;
        description = "说话声音轻迟低微，难以听清";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Voice";
        vice = "new contraction aphonia";

        degree = 2;
        symptom_code = "XBSS";
        id =374;
        description = "新起、突然声音嘶哑，甚至不能发声。即新起的声音嘶哑";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Voice";
        vice = "aphonia after prolonged illness";

        degree = 2;
        symptom_code = "JBSS";
        id =375;
        description = "长期、经常声音嘶哑，甚至不能发声。即长期的声音嘶哑";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Voice";
        vice = "delirious speech";

        degree = 2;
        symptom_code = "ZY";
        id =390;
        description = "神识欠清甚至完全不清而胡言乱语，语无伦次，声高有力";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Voice";
        vice = "slurred speech";

        degree = 2;
        symptom_code = "YYBL";
        id =392;
        description = "舌动不灵，说话不流利，吐词不清。又称言謇、语謇、语言謇涩";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // caption changes to Chest for the breast, ribs, heart and chest blocks that follow.
        caption = "Chest";
        sortname = "Breast";
        vice = "distending pain of breasts";

        degree = 2;
        symptom_code = "RFZ";
        id =167;
        description = "乳房有作胀的感觉。简称乳胀";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Breast";
        vice = "scant or no breast milk";

        // degree is set to 1 for the first time. It must be set back to 2 explicitly, which
        // happens in the breast-pain block, because the value would otherwise carry into every
        // following block.
        degree = 1;
        symptom_code = "SRHWRZ";
        id =476;
        description = "妇女哺乳期乳汁很少甚至无乳";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Breast";
        vice = "breast lump";

        degree = 1;
        symptom_code = "RFJK";
        id =615;
        description = "触诊乳房内有结节肿块";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Breast";
        vice = "lobular hyperplasia of breast";

        degree = 1;
        // Lowercase code rxxyzs for id 1000, with the same multi-part Chinese description as
        // initSymptom.
        symptom_code = "rxxyzs";
        id =1000;
        description = "1、一侧或双侧乳房胀痛或隐痛， 月经前及情绪波动时痛甚。2、单侧或双侧大小不等， 呈片状 盘状 颗粒状 条索状， 质地柔韧， 边界不清，与皮肤无粘连 有触痛的乳房肿块; 3、乳腺钼靶 X 线摄片见较均匀密度增高影";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Breast";
        vice = "breast pain";

        // degree returns to 2 here; without this assignment breast pain and every later block
        // would keep the value 1.
        degree = 2;
        symptom_code = "RFT";
        id =97;
        description = "自觉一侧或两侧乳房疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Ribs category.
        sortname = "Ribs";
        vice = "pain between ribs";

        degree = 2;
        symptom_code = "XT3";
        id =98;
        description = "自觉一侧或两侧腋中线肋缘内或略下处疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Ribs";
        vice = "comfort after promoting qi circulation";

        degree = 2;
        symptom_code = "QXJS";
        id =134;
        description = "得嗳气、肠鸣、矢气等而疼痛减轻";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Ribs";
        vice = "distention between ribs";

        degree = 2;
        symptom_code = "XZ";
        id =173;
        description = "自觉一侧或两侧胁部胀满不舒";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Heart category.
        sortname = "Heart";
        vice = "palpitation";

        degree = 2;
        symptom_code = "XJ";
        id =168;
        description = "自觉心脏跳动不安";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Heart";
        vice = "flusteredness";

        degree = 2;
        symptom_code = "XH";
        id =169;
        description = "心胸慌乱而难以自持的感觉";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Heart";
        vice = "severe palpitation";

        degree = 2;
        symptom_code = "ZZ";
        id =170;
        description = "自觉心脏剧烈跳动不安";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Heart";
        vice = "palpitation due to fright";

        degree = 2;
        symptom_code = "JJ";
        id =171;
        description = "因稍有惊骇而自觉心跳明显，或心动不安而恐惧易惊";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Chest category, whose sortname matches the caption string. Shared pain qualities follow,
        // as in initSymptom.
        sortname = "Chest";
        vice = "distending pain or scurrying pain";

        degree = 2;
        symptom_code = "ZTHCT";
        id =122;
        description = "胸或腹部胀闷而且疼痛，或疼痛部位走串不定";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Chest";
        vice = "pain in the back of breastbone";

        degree = 2;
        symptom_code = "XGHT";
        id =94;
        description = "自觉疼痛部位在胸骨后";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Chest";
        vice = "chest pain";

        degree = 2;
        symptom_code = "XT1";
        id =95;
        description = "泛指整个胸部疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Chest";
        vice = "heart pain";

        degree = 2;
        symptom_code = "XT";
        id =96;
        description = "自觉左乳头偏下的胸内疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Chest";
        vice = "distending pain or scurrying pain";

        degree = 2;
        symptom_code = "ZTHCT";
        id =122;
        description = "胸或腹部胀闷而且疼痛，或疼痛部位走串不定";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Chest";
        vice = "choking sensation in chest";

        degree = 2;
        symptom_code = "XM";
        id =172;
        description = "自觉胸部痞塞满闷";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Chest";
        vice = "wandering pain";

        degree = 2;
        symptom_code = "YZT";
        id =126;
        description = "四肢关节等处的疼痛部位时有转移而不固定";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Chest";
        vice = "colicky pain/ colic";

        degree = 2;
        symptom_code = "JT1";
        id =123;
        description = "心胸或腹部疼痛剧烈，状如绞割";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Chest";
        vice = "fixed pain";

        degree = 2;
        symptom_code = "GDT";
        id =124;
        description = "疼痛部位固定不移";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Chest";
        vice = "tingling pain";

        degree = 2;
        symptom_code = "CT";
        id =125;
        description = "疼痛呈针刺、鸡啄米样";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Chest";
        vice = "stuffy pain";

        degree = 2;
        symptom_code = "MT";
        id =127;
        description = "带有紧闷不舒感的疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Chest";
        vice = "pain worsens at night";

        degree = 2;
        symptom_code = "YJTS";
        id =135;
        description = "夜晚疼痛加重";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Chest";
        vice = "cold pain";

        degree = 2;
        symptom_code = "LT";
        id =130;
        description = "疼痛且有冷凉感而喜暖";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Chest";
        vice = "pain worsens in cloudy and rainy days";

        degree = 2;
        symptom_code = "YYTTTJZ";
        id =133;
        description = "遇阴雨气候而疼痛加重";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Chest";
        vice = "pain relieves in activity or aggravates";

        degree = 2;
        symptom_code = "HDTHBDTS";
        id =136;
        description = "适当活动后疼痛缓解，没有活动时疼痛加重。";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Chest";
        vice = "aching and heavy pain";

        degree = 2;
        symptom_code = "SZT1";
        id =131;
        description = "带有酸软、沉重感的疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Chest";
        vice = "pulling pain";

        degree = 2;
        symptom_code = "QCT";
        id =140;
        description = "痛处有抽掣感，一处牵挛到另一处疼痛。又名引痛、彻痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Chest";
        vice = "qi blockage sensation";

        degree = 2;
        symptom_code = "QGDG";
        id =165;
        description = "胸部或脘腹部突然有短暂的憋气或气流梗堵觉";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // caption and sortname both become Abdomen at this block.
        caption = "Abdomen";
        sortname = "Abdomen";
        vice = "cold in abdomen, waist and the back";

        degree = 2;
        symptom_code = "WFYBL";
        id =45;
        description = "腰、脘、腹等部位有冷感";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "prefer cold with aversion to heat";

        degree = 2;
        symptom_code = "XLER";
        id =55;
        description = "喜欢凉爽，或得寒凉则病情缓解、减轻，遇温热则加重";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "prefer warmth with aversion to cold";

        degree = 2;
        symptom_code = "XWEL";
        id =56;
        description = "喜欢温热，或得温热则病情缓解、减轻，遇寒凉则加重";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "epigastrium pain";

        degree = 2;
        symptom_code = "WFT";
        id =100;
        description = "自觉剑突下、脐上的脘腹部疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "right upper quadrant  pain";

        degree = 2;
        symptom_code = "YSFT";
        id =101;
        description = "自觉脘腹部的右侧疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "perinavel pain";

        degree = 2;
        symptom_code = "QFT";
        id =103;
        description = "自觉脐周围的腹部疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "bilateral lower abdominal pain";

        degree = 2;
        symptom_code = "SFT";
        id =104;
        description = "自觉脐下左或右侧的腹部疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "middle lower abdominal pain";

        degree = 2;
        symptom_code = "XFT";
        id =105;
        description = "自觉脐下中间的小腹部位疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "abdominal pain";

        degree = 2;
        symptom_code = "FT";
        id =106;
        description = "泛指未能明确腹部某具体部位的整个腹部疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "colicky pain/ colic";

        degree = 2;
        symptom_code = "JT1";
        id =123;
        description = "心胸或腹部疼痛剧烈，状如绞割";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "cold pain";

        degree = 2;
        symptom_code = "LT";
        id =130;
        description = "疼痛且有冷凉感而喜暖";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "aching and heavy pain";

        degree = 2;
        symptom_code = "SZT1";
        id =131;
        description = "带有酸软、沉重感的疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "pain relieves in activity or aggravates";

        degree = 2;
        symptom_code = "HDTHBDTS";
        id =136;
        description = "适当活动后疼痛缓解，没有活动时疼痛加重。";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "worsen after activity";

        degree = 2;
        symptom_code = "HDJJ";
        id =137;
        description = "活动时症状加重";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "pain-relieves after eating";

        degree = 2;
        symptom_code = "DSTH";
        id =141;
        description = "进食后疼痛缓解";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "pain worsens after eating";

        degree = 2;
        symptom_code = "JSTS";
        id =142;
        description = "进食后疼痛加重";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "epigastric stuffiness";

        degree = 2;
        symptom_code = "WPZ";
        id =174;
        description = "自觉脘腹部胀满、痞闷不舒";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "epigastric upset";

        degree = 2;
        symptom_code = "WWCZ";
        id =175;
        description = "脘腹部似饥非饥、似痛非痛、似辣非辣，嘈杂不舒的感觉";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        // Name abdominal distention is used again for id 478; id 176 and code FZ identify this
        // one.
        vice = "abdominal distention";

        degree = 2;
        symptom_code = "FZ";
        id =176;
        description = "自觉整个腹部胀满不舒";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "middle lower abdominal distention";

        degree = 2;
        symptom_code = "XFZ";
        id =177;
        description = "自觉脐下小腹部胀满不舒";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "splashing sound in stomach";

        degree = 2;
        symptom_code = "WBZSY";
        id =398;
        description = "听到胃脘部有水振动的声音";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "water-like borborygmus";

        degree = 2;
        symptom_code = "CMLL";
        id =399;
        description = "听到腹内潺潺鸣响有声";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "high-tune borborygmus";

        degree = 2;
        symptom_code = "CMKJ";
        id =400;
        description = "听诊肠鸣音增多、声音增强";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "decreased borborygmus";

        degree = 2;
        symptom_code = "CMJR";
        id =401;
        description = "听诊肠鸣音减少、声音减弱";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "borborygmus disappearance";

        degree = 2;
        symptom_code = "CMXS";
        id =402;
        description = "听诊未闻及肠鸣音";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "venous engorgement on abdomen";

        degree = 2;
        symptom_code = "FLQJ";
        id =477;
        description = "腹壁静脉曲张，青筋显露";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        // Second abdominal distention block; id 478 and code FPL tell it apart from 176.
        vice = "abdominal distention";

        degree = 2;
        symptom_code = "FPL";
        id =478;
        description = "腹部膨大隆起";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "abdominal fullness";

        degree = 2;
        symptom_code = "FYM";
        id =479;
        description = "腹内满实，扪之坚硬如板状";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "boat-shaped abdomen";

        degree = 2;
        symptom_code = "ZZF";
        id =480;
        description = "腹部凹陷如舟状";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        // Pain eased by pressure (621) and the next block, pain worse with pressure (622), are
        // opposites with adjacent ids.
        vice = "pain relieves with pressure";

        degree = 2;
        symptom_code = "TXAHAZS";
        id =621;
        description = "疼痛处喜揉按，或按摩而疼痛减轻";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "pain aggravates with pressure";

        degree = 2;
        symptom_code = "TJAHYTS";
        id =622;
        description = "疼痛处不能按压，或按压时疼痛加重";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "epigastrium lump";

        degree = 2;
        symptom_code = "WFBZK";
        id =623;
        description = "检查发现剑突下脘腹部有肿块";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "middle lower abdominal lump";

        degree = 2;
        symptom_code = "XFBZK";
        id =624;
        description = "检查发现脐下小腹部有肿块";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "bilateral lower abdominal lump";

        degree = 2;
        symptom_code = "SFBZK";
        id =625;
        description = "检查发现脐下左或右侧有肿块";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "abdominal mass";

        degree = 2;
        symptom_code = "FNBK";
        id =626;
        description = "除外肝、胆、脾肿大和脘腹、小腹、少腹等部位肿块后的腹部肿块";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Shared pain qualities under Abdomen, same ids and codes as under Head and Chest.
        sortname = "Abdomen";
        vice = "fixed pain";

        degree = 2;
        symptom_code = "GDT";
        id =124;
        description = "疼痛部位固定不移";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "tingling pain";

        degree = 2;
        symptom_code = "CT";
        id =125;
        description = "疼痛呈针刺、鸡啄米样";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "stuffy pain";

        degree = 2;
        symptom_code = "MT";
        id =127;
        description = "带有紧闷不舒感的疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "distending pain or scurrying pain";

        degree = 2;
        symptom_code = "ZTHCT";
        id =122;
        description = "胸或腹部胀闷而且疼痛，或疼痛部位走串不定";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "pulling pain";

        degree = 2;
        symptom_code = "QCT";
        id =140;
        description = "痛处有抽掣感，一处牵挛到另一处疼痛。又名引痛、彻痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Abdomen";
        vice = "pain worsens at night";

        degree = 2;
        symptom_code = "YJTS";
        id =135;
        description = "夜晚疼痛加重";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Genitalia category under the Abdomen caption; degree changes to 0 in this block.
        sortname = "Genitalia";
        vice = "seminal emission";

        // degree 0 carries over only because each following male block sets it again; genital
        // eczema below resets it to 2.
        degree = 0;
        symptom_code = "YJ";
        id =337;
        description = "不因性交而泄出精液";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "spontaneous seminal emission";

        degree = 0;
        symptom_code = "HJ";
        id =338;
        description = "不因性交、无梦或清醒时精液自行泄出";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "impotence";

        degree = 0;
        symptom_code = "YW";
        id =339;
        description = "阴茎痿软，勃起不坚，不能进行正常性交";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "premature ejaculation";

        degree = 0;
        symptom_code = "ZX";
        id =340;
        description = "性交之始甚至尚未性交，即行排精";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "decreased sexuality";

        degree = 0;
        symptom_code = "XYST";
        id =341;
        description = "性交的欲望减退或完全没有";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "priapism";

        degree = 0;
        symptom_code = "YQYJ";
        id =342;
        description = "阴茎时时容易勃起，不易痿软";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "scanty/ deformed semen";

        degree = 0;
        symptom_code = "JYXSJX";
        id =343;
        description = "泄精量少，或精液检验畸形精子多";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "clear and cold semen";

        degree = 0;
        symptom_code = "JYQL";
        id =344;
        description = "自觉泄出的精液有清冷感。简称精冷";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "male infertility";

        degree = 0;
        symptom_code = "BY";
        id =347;
        description = "女方久不受孕是因男方原因所致";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "genitalium eczema";

        // degree back to 2 for genital eczema; the next block sets 0 again.
        degree = 2;
        symptom_code = "YBSZ";
        id =485;
        description = "会阴部有湿性疹子";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "scrotum or testicular swelling";

        // degree 0 again for scrotal or testicular swelling.
        degree = 0;
        symptom_code = "YNHGWZ";
        id =486;
        description = "阴囊肿大或睾丸肿大";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "genital wet / erosion";

        // degree 2 for genital wetness or erosion, then 1 from the next block.
        degree = 2;
        symptom_code = "YBCSSL";
        id =487;
        description = "会阴部出现溃烂流黏液";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "dysmenorrheal";

        // degree 1 begins for the female blocks and holds, block by block, until dark red bleeding
        // resets it to 2.
        degree = 1;
        symptom_code = "TJ";
        id =121;
        description = "月经来潮前或行经时小腹及腰部疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "inhibited menstrual flow";

        degree = 1;
        symptom_code = "JXBC";
        id =316;
        description = "月经流出不畅";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "advanced menstruation";

        degree = 1;
        symptom_code = "YJTQ";
        id =317;
        // The Chinese description sets the bound for early menstruation at under 21 days between
        // onsets; the next block's description sets late menstruation at over 35 days.
        description = "上次月经来潮到下次月经来潮，间隔不到21天";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "delayed menstruation";

        degree = 1;
        symptom_code = "YJTC";
        id =318;
        description = "上次月经来潮到下次月经来潮，间隔超过35天";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "irregular menstruation";

        degree = 1;
        symptom_code = "YJCL";
        id =319;
        description = "月经有时提前，有时推迟，没有准确时间";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "hypermenorrhea; menorrhagia";

        degree = 1;
        symptom_code = "YJLD";
        id =320;
        description = "月经出血量多";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "hypomenorrhea; scanty menstruation";

        degree = 1;
        symptom_code = "YJLS";
        id =321;
        description = "月经出血量少";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // "amenorrhea" is the vice for this entry only. Code JB and id 322 tell this entry
        // apart.
        sortname = "Genitalia";
        vice = "amenorrhea";

        degree = 1;
        symptom_code = "JB";
        id =322;
        description = "已近2个月没有来月经";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "vaginal metrostaxis";

        degree = 1;
        symptom_code = "YDLXLL";
        id =323;
        description = "阴道出血淋漓不断";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "vaginal metrorrhagia";

        degree = 1;
        symptom_code = "YDCXRB";
        id =324;
        description = "阴道出血量很多";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "light red and thin menstrual flow";

        degree = 1;
        symptom_code = "YJXD";
        id =325;
        description = "月经质稀薄、色偏淡";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "dark red menstrual flow";

        degree = 1;
        symptom_code = "YJSH";
        id =326;
        description = "月经呈深红色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "dark purple menstrual flow";

        degree = 1;
        symptom_code = "YJZA";
        id =327;
        description = "月经颜色紫暗不泽";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "menstrual flow with blood clots";

        degree = 1;
        symptom_code = "YJJK";
        id =328;
        description = "月经中夹有血块";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "prolonged menstruation; menostaxis";

        degree = 1;
        symptom_code = "JQYC";
        id =329;
        // The description sets prolonged menstruation at over 7 days.
        description = "月经行经期超过7天";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "intermenstrual bleeding";

        degree = 1;
        symptom_code = "JJQCX";
        id =330;
        description = "约于两次月经的中间阶段，阴道有出血现象";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "excessive and watery vaginal discharge";

        degree = 1;
        symptom_code = "DXDEX";
        id =332;
        description = "阴道内流出多量清稀的液体";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "excessive and viscous vaginal discharge";

        degree = 1;
        symptom_code = "DXDEN";
        id =333;
        description = "阴道内流出多量黏稠的液体";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "yellowish, stinking vaginal discharge";

        degree = 1;
        symptom_code = "DXSHQC";
        id =334;
        description = "阴道内流出色黄而气臭的液体";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "vaginal discharge mingled with blood";

        degree = 1;
        symptom_code = "DXJX";
        id =335;
        description = "阴道内流出的液体中夹有血液";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "white, stinking vaginal discharge";

        degree = 1;
        symptom_code = "DXSBQX";
        id =336;
        description = "阴道内流出色白而有腥气的液体";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "female infertility";

        degree = 1;
        symptom_code = "BY2";
        id =346;
        // The description sets female infertility at 2 years without conception.
        description = "育龄期女子有性生活、未避孕而2年未受孕";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "habitual abortion";

        degree = 1;
        symptom_code = "HTDT";
        id =348;
        // The description's bounds are 12 weeks, 12 to 28 weeks, and 3 or more losses in
        // succession.
        description = "妊娠12周内胚胎自然殒堕，为堕胎。妊娠12-28周胎儿成形自然殒堕为小产，堕胎或小产连续发生3次或3次以上为滑胎";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "dark red bleeding";

        // degree 2 for dark red bleeding within the degree-1 run.
        degree = 2;
        symptom_code = "CXSSH";
        id =363;
        description = "所出之血呈深红色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "vaginal bleeding";

        // degree 1 again from vaginal bleeding through uterine fibroid.
        degree = 1;
        symptom_code = "YDLX";
        id =368;
        description = "泛指阴道出血";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "lochia retention";

        degree = 1;
        symptom_code = "ELBXHBC";
        id =369;
        description = "分娩后阴道流出的血和浊液极少，或流出不畅";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "hysteroptosis";

        degree = 1;
        symptom_code = "ZGXC";
        id =481;
        description = "阴道壁甚至子宫脱出于阴道口";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genitalia";
        vice = "uterine fibroid /hysteromyoma";

        degree = 1;
        // Lowercase code zgjl for id 1004.
        symptom_code = "zgjl";
        id =1004;
        description = "1、月经改变 腹部包块 腹痛腰酸 盆腔压迫等症；2、2 次以上盆腔 B 超诊断为子宫肌瘤；3、妇科双合诊检查发现子宫增大 质硬不平 可触及结节或肿块等";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Genital Organ is a separate category string from Genitalia, both under the Abdomen
        // caption, mirroring the two reproductive categories in initSymptom; degree returns to 2
        // in this block.
        sortname = "Genital Organ";
        vice = "genital pain";

        degree = 2;
        symptom_code = "YQT";
        id =107;
        description = "自觉阴茎、阴囊内或女子阴户疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genital Organ";
        vice = "vaginal pruritus";

        degree = 2;
        symptom_code = "YBSY";
        id =190;
        description = "会阴部瘙痒的感觉";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genital Organ";
        vice = "vulvae dryness";

        degree = 2;
        symptom_code = "WYGZ";
        id =488;
        description = "外阴部皮肤干燥而枯涩不润";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genital Organ";
        vice = "genital contraction";

        degree = 2;
        symptom_code = "YQSS";
        id =489;
        description = "阴茎、睾丸、阴囊或阴阜等阴器向内收缩";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Genital Organ";
        vice = "pudendal sagging and distention";

        degree = 2;
        symptom_code = "YBZZ";
        id =490;
        description = "会阴部常有重坠下沉，胀满不舒";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Urination category, last of the Abdomen caption.
        sortname = "Urination";
        vice = "new contraction frequent urination";

        degree = 2;
        symptom_code = "XBNP";
        id =297;
        description = "新近出现小便次数频繁，时时欲解小便";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Urination";
        vice = "long-term frequent urination";

        degree = 2;
        symptom_code = "CQNP";
        id =298;
        description = "经常小便次数频繁，时时欲解小便";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Urination";
        vice = "weakness in urination";

        degree = 2;
        symptom_code = "PNWL";
        id =299;
        description = "自觉将小便排出的力量不够";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Urination";
        vice = "frequent urination at night";

        degree = 2;
        symptom_code = "YND";
        id =300;
        description = "夜间小便次数增多";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Urination";
        vice = "short and yellow urine";

        degree = 2;
        symptom_code = "NDH";
        id =301;
        description = "小便色比正常黄，尿量减少";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Urination";
        vice = "clear and profuse urine";

        degree = 2;
        symptom_code = "NQC";
        id =302;
        description = "小便量多色清";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Urination";
        vice = "urinary retention";

        degree = 2;
        symptom_code = "NCL";
        id =303;
        description = "小腹（膀胱）部膨胀（有尿）而小便不能排出";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Urination";
        vice = "scanty urine";

        degree = 2;
        symptom_code = "NS";
        id =304;
        description = "尿量减少（身体不肿）";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Urination";
        vice = "burning pain in urination";

        degree = 2;
        symptom_code = "PNZR";
        id =305;
        description = "排尿时尿道有灼热感";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Urination";
        vice = "difficulty and pain in urination";

        degree = 2;
        symptom_code = "PNST";
        id =306;
        description = "小便排出不畅而有疼痛感";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Urination";
        vice = "new contraction dribbling urination";

        degree = 2;
        symptom_code = "XQXBLL";
        id =307;
        description = "新起的排尿点滴不尽";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Urination";
        vice = "dark yellow urine";

        degree = 2;
        symptom_code = "NHH";
        id =308;
        description = "尿深黄呈褐色如浆油";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Urination";
        vice = "profuse urine";

        degree = 2;
        symptom_code = "XBTD";
        id =309;
        description = "小便量特别多";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Urination";
        vice = "enuresis";

        degree = 2;
        symptom_code = "YN";
        id =310;
        description = "睡眠中不自主地排尿";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Urination";
        vice = "dribble of urine";

        degree = 2;
        symptom_code = "YNBJ";
        id =311;
        description = "小便完时仍有余尿滴沥不尽";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Urination";
        vice = "urinary incontinence";

        degree = 2;
        symptom_code = "XBSJ";
        id =312;
        description = "小便不能随意控制而自行尿出";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Urination";
        vice = "turbid urine";

        degree = 2;
        symptom_code = "XBHZRZG";
        id =313;
        description = "小便浑浊不清";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Urination";
        vice = "urolithiasis";

        degree = 2;
        symptom_code = "NLSS";
        id =314;
        description = "有砂石随小便排出";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Urination";
        vice = "dribble of turbid urine";

        degree = 2;
        symptom_code = "NHDZY";
        id =315;
        description = "小便后滴白色浑浊液体";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Urination";
        vice = "hematuria";

        degree = 2;
        symptom_code = "NX";
        id =356;
        description = "血随小便排出而尿呈红色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // caption changes to Limbs; the joint, pulse, limb and finger blocks that follow inherit
        // it.
        caption = "Limbs";
        sortname = "Joint";
        vice = "cold in joints";

        degree = 2;
        symptom_code = "GJL";
        id =48;
        description = "某些关节凉、怕冷";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Joint";
        vice = "joint (bone) pain";

        degree = 2;
        symptom_code = "GGJT";
        id =117;
        description = "泛指关节、骨骼疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Joint";
        vice = "rattle in joints";

        degree = 2;
        symptom_code = "GJNZX";
        id =403;
        description = "活动时关节内作响";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Joint";
        vice = "joint stiffness";

        degree = 2;
        symptom_code = "GJCJJY";
        id =529;
        description = "晨起时关节僵硬，不能活动";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Joint";
        vice = "red joints";

        degree = 2;
        symptom_code = "GJH";
        id =530;
        description = "关节部位颜色红";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Joint";
        vice = "joint swelling";

        degree = 2;
        symptom_code = "GJZ";
        id =531;
        description = "关节部位肿起";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Joint";
        vice = "joint / skeletal deformity";

        degree = 2;
        symptom_code = "GJGGJX";
        id =532;
        description = "关节出现畸形";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Joint";
        vice = "knee pain";

        degree = 2;
        symptom_code = "XT2";
        id =115;
        description = "自觉膝关节疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Joint";
        vice = "inhibited joint and body movement";

        degree = 2;
        symptom_code = "GJZTHDBL";
        id =523;
        description = "关节或肢体活动不灵活，甚至不能活动。又名肢体僵硬";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Pulse category.
        sortname = "Pulse";
        vice = "floating pulse";

        degree = 2;
        symptom_code = "MF";
        id =587;
        description = "脉位浅表，轻手按之即得，重按则减";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Pulse";
        vice = "deep pulse";

        degree = 2;
        symptom_code = "MC1";
        id =588;
        description = "脉位较深，轻手不应，重手按之明显";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Pulse";
        vice = "firm pulse";

        degree = 2;
        symptom_code = "ML";
        id =590;
        description = "脉沉取使得，搏动有力，势大形长，脉道较硬";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Pulse";
        vice = "slow pulse";

        degree = 2;
        symptom_code = "MC2";
        id =591;
        // The description sets a slow pulse at under 60 beats a minute; the next two blocks set
        // rapid at over 90 and swift at over 120, so a rate of 130 fits both of those.
        description = "脉动慢，每分钟不满60次";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Pulse";
        vice = "rapid pulse";

        degree = 2;
        symptom_code = "MS1";
        id =592;
        description = "脉动快，每分钟超过90次";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Pulse";
        vice = "swift pulse";

        degree = 2;
        symptom_code = "MJ";
        id =593;
        description = "脉动快，每分钟超过120次";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Pulse";
        vice = "thready pulse";

        degree = 2;
        symptom_code = "MX1";
        id =595;
        description = "脉体细小，应指明显";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Pulse";
        vice = "replete pulse";

        degree = 2;
        symptom_code = "MS2";
        id =597;
        description = "脉搏跳动有力";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Pulse";
        vice = "feeble pulse";

        degree = 2;
        symptom_code = "MX2";
        id =598;
        description = "脉搏跳动无力";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Pulse";
        vice = "faint pulse";

        degree = 2;
        symptom_code = "MW";
        id =601;
        description = "脉体极小，搏动极无力，似有似无";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Pulse";
        vice = "moderate pulse";

        degree = 2;
        symptom_code = "MH2";
        id =602;
        description = "脉动不快不徐而和缓，或略显力量不足、稍微偏慢";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Pulse";
        vice = "wiry pulse";

        degree = 2;
        symptom_code = "MX";
        id =603;
        description = "脉体较硬而欠和缓，如按琴弦";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Pulse";
        vice = "tight pulse";

        degree = 2;
        symptom_code = "MJ1";
        id =604;
        description = "脉体不大，但脉动有力而有弹指之感";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Pulse";
        vice = "slippery pulse";

        degree = 2;
        symptom_code = "MH1";
        id =605;
        description = "脉动应指有流利园滑之感";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Pulse";
        vice = "unsmooth pulse";

        degree = 2;
        symptom_code = "MS";
        id =606;
        description = "脉动应指有滞涩不畅之感";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Pulse";
        vice = "soggy pulse";

        degree = 2;
        symptom_code = "MR1";
        id =607;
        description = "脉浮细无力";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Pulse";
        vice = "irregular-rapid pulse";

        degree = 2;
        symptom_code = "MC3";
        id =608;
        description = "脉动快而有歇止，止无定数";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Pulse";
        vice = "irregularly intermittent pulse";

        degree = 2;
        symptom_code = "MJ2";
        id =609;
        description = "脉动慢而有歇止，止无定数";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Pulse";
        vice = "regularly intermittent pulse";

        degree = 2;
        symptom_code = "MD1";
        id =610;
        description = "脉动慢而有歇止，止有定数";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Pulse";
        vice = "weak pulse at chi position";

        degree = 2;
        symptom_code = "CMR";
        id =611;
        description = "尺部脉跳动欠明显，较寸、关部力量偏弱";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // sortname Limbs matches the caption Limbs; the two fields still play different roles.
        sortname = "Limbs";
        vice = "cold in four limbs";

        degree = 2;
        symptom_code = "SZL";
        id =44;
        description = "手脚凉。简称肢凉，又名手足厥冷、手足逆冷";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        vice = "cold in lower limbs";

        degree = 2;
        symptom_code = "XZLS";
        id =46;
        description = "下肢特别冷";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        vice = "four limbs or body pain";

        degree = 2;
        symptom_code = "SZHZTT";
        id =119;
        description = "泛指四肢的疼痛，未能明确疼痛是在筋骨或肌肉者";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        vice = "tendon spasm and pulling pain";

        degree = 2;
        symptom_code = "ZJLT";
        id =139;
        description = "手、小腿等处筋肉拘急僵硬而痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        vice = "numbness of skin and body";

        degree = 2;
        symptom_code = "ZTJFMM";
        id =186;
        description = "皮肤甚或肌肉发麻，感觉不灵";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        // Name convulsion is used again for id 521 a few blocks below; id 519 and code ZTCC
        // identify this one.
        vice = "convulsion";

        degree = 2;
        symptom_code = "ZTCC";
        id =519;
        description = "不自主地四肢挛急与弛张间作，伸缩交替，动作有力。简称抽搐、抽痉";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        vice = "numb limbs";

        degree = 2;
        symptom_code = "SZMM";
        id =520;
        description = "手足部皮肤或肌肉发麻，感觉不灵";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        // Second convulsion block; id 521 and code QZ tell it apart from 519.
        vice = "convulsion";

        degree = 2;
        symptom_code = "QZ";
        id =521;
        description = "手指或下肢不自主地一伸一缩的轻微运动，动作缓慢无力。又名手足蠕动";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        vice = "limb spasm";

        degree = 2;
        symptom_code = "ZTJJ";
        id =524;
        description = "手足或腰背等处筋肉拘挛不舒，收紧而难以屈伸";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        vice = "paralysis";

        degree = 2;
        symptom_code = "ZTTH";
        id =525;
        description = "肢体瘫废，不能随意活动，主指截瘫";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        vice = "flaccid limbs";

        degree = 2;
        symptom_code = "ZTWR";
        id =527;
        description = "肢体痿软、松弛无力，运动功能减退";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        vice = "muscle atrophy";

        degree = 2;
        symptom_code = "JRWS";
        id =528;
        description = "肌肉消瘦、萎缩";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        vice = "limb hematoma";

        degree = 2;
        symptom_code = "ZTXZ";
        id =534;
        description = "肢体出现红色或暗红色高起的血性肿块";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        vice = "varicose vein in low limbs";

        degree = 2;
        symptom_code = "XZMLQZ";
        id =537;
        description = "下肢静脉充盈曲张，青筋显露";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        vice = "nodule or lump";

        degree = 2;
        symptom_code = "JJHZK";
        id =618;
        description = "肢体出现结节或肿块";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Shared pain qualities under Limbs, in the same order as in initSymptom.
        sortname = "Limbs";
        vice = "pain worsens in cloudy and rainy days";

        degree = 2;
        symptom_code = "YYTTTJZ";
        id =133;
        description = "遇阴雨气候而疼痛加重";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        vice = "cold pain";

        degree = 2;
        symptom_code = "LT";
        id =130;
        description = "疼痛且有冷凉感而喜暖";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        vice = "pain relieves in activity or aggravates";

        degree = 2;
        symptom_code = "HDTHBDTS";
        id =136;
        description = "适当活动后疼痛缓解，没有活动时疼痛加重。";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        vice = "pulling pain";

        degree = 2;
        symptom_code = "QCT";
        id =140;
        description = "痛处有抽掣感，一处牵挛到另一处疼痛。又名引痛、彻痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        vice = "aching and heavy pain";

        degree = 2;
        symptom_code = "SZT1";
        id =131;
        description = "带有酸软、沉重感的疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        vice = "pain worsens at night";

        degree = 2;
        symptom_code = "YJTS";
        id =135;
        description = "夜晚疼痛加重";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Limbs";
        vice = "muscular pain";

        degree = 2;
        symptom_code = "JRTT";
        id =109;
        description = "自觉疼痛部位在肌肉内";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Category string Finger/Toe/Palm contains slashes, so any splitting or path use of
        // category names must allow for them.
        sortname = "Finger/Toe/Palm";
        vice = "heel pain";

        degree = 2;
        symptom_code = "ZGT";
        id =116;
        description = "自觉足跟部疼痛，着地负重时疼痛明显";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Finger/Toe/Palm";
        vice = "fingers or toes pain";

        degree = 2;
        symptom_code = "ZHZGJT";
        id =118;
        description = "自觉手指或足趾关节疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Finger/Toe/Palm";
        vice = "palmar erythema";

        degree = 2;
        symptom_code = "GZ";
        id =502;
        description = "手掌大小鱼际及手指充血、潮红";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Finger/Toe/Palm";
        vice = "cyanoderma in fingers";

        degree = 2;
        symptom_code = "ZDQZ";
        id =504;
        description = "手指或足趾颜色变暗呈青紫色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Finger/Toe/Palm";
        vice = "pale nails";

        degree = 2;
        symptom_code = "ZJDB";
        id =505;
        description = "指甲颜色浅淡无血色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Finger/Toe/Palm";
        vice = "fisted  hands";

        degree = 2;
        symptom_code = "LSWG";
        id =517;
        description = "两手紧握不张开";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // caption and sortname both become Back.
        caption = "Back";
        sortname = "Back";
        vice = "back pain";

        degree = 2;
        symptom_code = "BT1";
        id =111;
        description = "自觉背部疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Back";
        vice = "shoulder pain";

        degree = 2;
        symptom_code = "JT2";
        id =112;
        description = "自觉肩部疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Back";
        vice = "pain worsens in cloudy and rainy days";

        degree = 2;
        symptom_code = "YYTTTJZ";
        id =133;
        description = "遇阴雨气候而疼痛加重";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Back";
        vice = "spasm of nape and back";

        degree = 2;
        symptom_code = "XBJJ";
        id =185;
        description = "项部和背部有牵强板滞、活动不灵的不适感";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Back";
        vice = "distention in the back";

        degree = 2;
        symptom_code = "BZ";
        id =192;
        description = "背部有作胀的感觉";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Back";
        vice = "pain worsens at night";

        degree = 2;
        symptom_code = "YJTS";
        id =135;
        description = "夜晚疼痛加重";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Back";
        vice = "pulling pain";

        degree = 2;
        symptom_code = "QCT";
        id =140;
        description = "痛处有抽掣感，一处牵挛到另一处疼痛。又名引痛、彻痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Back";
        vice = "pain relieves in activity or aggravates";

        degree = 2;
        symptom_code = "HDTHBDTS";
        id =136;
        description = "适当活动后疼痛缓解，没有活动时疼痛加重。";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Back";
        vice = "muscular pain";

        degree = 2;
        symptom_code = "JRTT";
        id =109;
        description = "自觉疼痛部位在肌肉内";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Back";
        vice = "cold pain";

        degree = 2;
        symptom_code = "LT";
        id =130;
        description = "疼痛且有冷凉感而喜暖";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Back";
        vice = "aching and heavy pain";

        degree = 2;
        symptom_code = "SZT1";
        id =131;
        description = "带有酸软、沉重感的疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // caption changes to Waist and Thigh, though the first category under it is Bowel.
        caption = "Waist and Thigh";
        sortname = "Bowel";
        // Name new contraction diarrhea is used again for id 271; id 264 and code XQFX identify
        // this one.
        vice = "new contraction diarrhea";

        degree = 2;
        symptom_code = "XQFX";
        id =264;
        description = "新起大便次数增多，便质稀薄不成形";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "frequent diarrhea";

        degree = 2;
        symptom_code = "JCFX";
        id =265;
        description = "经常大便次数增多，便质稀薄不成形";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "predawn diarrhea";

        degree = 2;
        symptom_code = "WGFX";
        id =266;
        description = "约于黎明时腹痛、肠鸣，欲解大便，且大便稀薄。又名黎明泄";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "new contraction constipation";

        degree = 2;
        symptom_code = "XBBM";
        id =267;
        description = "新起排便时间延长，便次减少，便质干燥";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "frequent constipation";

        degree = 2;
        symptom_code = "JCBM";
        id =268;
        description = "经常排便时间延长，便次减少，便质干燥";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "dry bowel movement";

        degree = 2;
        symptom_code = "DBGJ";
        id =269;
        description = "大便水分减少而干燥硬结，不易排出";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "frequent loose bowel movements";

        degree = 2;
        symptom_code = "JCBT";
        id =270;
        description = "经常大便稀软不成形，如溏状。简称便溏";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        // Second new contraction diarrhea block; id 271 and code XQBX tell it apart from 264.
        vice = "new contraction diarrhea";

        degree = 2;
        symptom_code = "XQBX";
        id =271;
        description = "新起大便稀薄、水分多";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "watery bowel/ rice water-like bowel";

        degree = 2;
        symptom_code = "DBRSYMGSY";
        id =272;
        description = "大便清稀如水。又名水泻";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "egg soup-like bowel";

        degree = 2;
        symptom_code = "DBRDT";
        id =273;
        description = "大便稀水，夹有粪片，水粪杂下，如蛋汤、鸭粪";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "millet-like bowel";

        degree = 2;
        symptom_code = "DBRHM";
        id =274;
        description = "大便色黄质稀，不成形而腐臭，如小米粥样";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "bowel with mucus";

        degree = 2;
        symptom_code = "DBYNY";
        id =275;
        description = "大便夹有黏液";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "bowel with pus /blood/ fish brain like";

        degree = 2;
        symptom_code = "DBYNXRYN";
        id =276;
        description = "大便夹有脓血";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "dry bowel movement which turned loose";

        degree = 2;
        symptom_code = "DBXGHX";
        id =277;
        description = "先排出的大便尚干而成形，后排出的大便则稀而不成形";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "erratic loose and dry bowel movements";

        degree = 2;
        symptom_code = "DBSTSJ";
        id =278;
        description = "大便有时干硬燥结，有时稀烂如溏状。又名溏结不调";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "grey bowel";

        degree = 2;
        symptom_code = "DBSHB";
        id =279;
        description = "大便颜色灰白不带黄色";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "bowel as black  as tar";

        degree = 2;
        symptom_code = "DBHRBY";
        id =280;
        description = "大便质稀色黑而有光亮，如柏油状";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "stinking, rot and foul bowel";

        degree = 2;
        symptom_code = "DBXFCQ";
        id =281;
        description = "大便气腥腐臭秽难闻";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "undigested food in bowel";

        degree = 2;
        symptom_code = "WGBH";
        id =282;
        description = "大便中有多量未消化的食物。又名下利清谷";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "thin and flat bowel";

        degree = 2;
        symptom_code = "DBXB";
        id =283;
        description = "大便排出变小，或呈扁形";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "parasite elimination in defecation";

        degree = 2;
        symptom_code = "DBPC";
        id =284;
        description = "蛔虫随大便排出";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "urgent diarrhea";

        degree = 2;
        symptom_code = "XSJP";
        id =285;
        description = "泻势很急迫，欲解大便就马上泻出。又名泻下如注";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "weakness in defecation";

        degree = 2;
        symptom_code = "PBWL";
        id =286;
        description = "自觉将大便排出的力量不够";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "incomplete bowel movements";

        degree = 2;
        symptom_code = "PBBS";
        id =287;
        description = "排便不通畅，欲解不解，便意未尽，乏舒畅感";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "tenesmus";

        degree = 2;
        symptom_code = "LJHZ";
        id =291;
        description = "腹内疼痛，窘迫欲便，肛门重坠，刚欲泻出则突然肛缩，而便出不爽";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "bowel incontinence";

        degree = 2;
        symptom_code = "DBSJ";
        id =292;
        description = "大便不能随意控制而自行排出";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "abdominal pain about to diarrhea";

        degree = 2;
        symptom_code = "FTYX";
        id =293;
        description = "腹部时有疼痛，痛则欲排大便，大便质稀";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Bowel";
        vice = "bloody bowel";

        degree = 2;
        symptom_code = "BX";
        id =357;
        description = "血从肛门排出，可为大便前、后有血滴出，或大便表面、大便中见有血液";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Anus category.
        sortname = "Anus";
        vice = "proctagra";

        degree = 2;
        symptom_code = "GMT";
        id =108;
        description = "自觉肛门部位疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Anus";
        vice = "anal burning sensation";

        degree = 2;
        symptom_code = "GMZR";
        id =288;
        description = "肛门部有灼热的感觉";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Anus";
        vice = "anal sagging distention";

        degree = 2;
        symptom_code = "GMZZ";
        id =289;
        description = "肛门部时常有重坠下沉、要排大便的感觉";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Anus";
        vice = "frequent flatus";

        degree = 2;
        symptom_code = "SQD";
        id =294;
        description = "肠道内气体从肛门排出，频频发出声响";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Anus";
        vice = "stinking flatus";

        degree = 2;
        symptom_code = "SQSC";
        id =296;
        description = "经肛门排出的气体，其气特别臭，有的臭如败卵";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Anus";
        vice = "prolapse of rectum";

        degree = 2;
        symptom_code = "TG";
        id =482;
        description = "肛管甚至直肠脱出于肛门外";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Anus";
        vice = "hemorrhoids";

        degree = 2;
        symptom_code = "ZC";
        id =484;
        description = "肛门齿线处有肉（血管球或皮瓣等）突起";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Waist category, last of the Waist and Thigh caption.
        sortname = "Waist";
        vice = "muscular pain";

        degree = 2;
        symptom_code = "JRTT";
        id =109;
        description = "自觉疼痛部位在肌肉内";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Waist";
        vice = "lumbago; lumbar pain";

        degree = 2;
        symptom_code = "YT";
        id =113;
        description = "自觉疼痛部位在腰部两边或腰左右侧处";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Waist";
        vice = "pain along spinal column";

        degree = 2;
        symptom_code = "YJT";
        id =114;
        description = "自觉疼痛部位在腰部偏中间脊椎处";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Waist";
        vice = "referred foot pain due to lumber pain";

        degree = 2;
        symptom_code = "YTLZ";
        id =120;
        description = "自觉腰痛牵掣到下肢疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Waist";
        vice = "pulling pain";

        degree = 2;
        symptom_code = "QCT";
        id =140;
        description = "痛处有抽掣感，一处牵挛到另一处疼痛。又名引痛、彻痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Waist";
        vice = "sore and weak waist and knees";

        degree = 2;
        symptom_code = "YXSR";
        id =184;
        description = "腰部、膝部酸软无力的感觉";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Waist";
        vice = "cold pain";

        degree = 2;
        symptom_code = "LT";
        id =130;
        description = "疼痛且有冷凉感而喜暖";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Waist";
        vice = "aching and heavy pain";

        degree = 2;
        symptom_code = "SZT1";
        id =131;
        description = "带有酸软、沉重感的疼痛";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Waist";
        vice = "pain worsens in cloudy and rainy days";

        degree = 2;
        symptom_code = "YYTTTJZ";
        id =133;
        description = "遇阴雨气候而疼痛加重";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Waist";
        vice = "pain relieves in activity or aggravates";

        degree = 2;
        symptom_code = "HDTHBDTS";
        id =136;
        description = "适当活动后疼痛缓解，没有活动时疼痛加重。";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Waist";
        vice = "pain worsens at night";

        degree = 2;
        symptom_code = "YJTS";
        id =135;
        description = "夜晚疼痛加重";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // caption and sortname both become Cause for the final blocks.
        caption = "Cause";
        sortname = "Cause";
        vice = "indulgent to fatty, sweet diet";

        degree = 2;
        symptom_code = "SSFGHW";
        id =12;
        description = "喜食高脂、高糖食品";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cause";
        vice = "newly affected by wind-cold";

        degree = 2;
        symptom_code = "XJGSFH";
        id =13;
        description = "新病与感受风寒有关";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cause";
        vice = "affected by summer-heat";

        degree = 2;
        symptom_code = "GSSRHX";
        id =14;
        description = "起病与感受火热或暑热有关";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cause";
        vice = "damp environment";

        degree = 2;
        symptom_code = "HJCS";
        id =15;
        description = "发病与季节、气候环境潮湿有关";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cause";
        vice = "dry environment";

        degree = 2;
        symptom_code = "HJGZ";
        id =16;
        description = "发病与季节、气候环境干燥有关";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cause";
        vice = "exposure to rain and water";

        degree = 2;
        symptom_code = "LYXS";
        id =17;
        description = "起病与淋雨、下水等有关";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cause";
        vice = "Careless diet";

        degree = 2;
        symptom_code = "YSBS";
        id =18;
        description = "发病与饮食不慎、不洁、过饱等有关";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cause";
        vice = "disease worsens after exertion";

        degree = 2;
        symptom_code = "HDHLLBZ";
        id =19;
        description = "病情常因活动或劳累而加重";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cause";
        vice = "emotion-related illness";

        degree = 2;
        symptom_code = "BQYQZYG";
        id =20;
        description = "病情因情志刺激而发，或病情轻重与情绪明显相关";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cause";
        vice = "trauma caused";

        degree = 2;
        symptom_code = "WSSZ";
        id =21;
        description = "病情与外伤有明显关系";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cause";
        vice = "new birth, abortion and surgery";

        // degree 1 for the childbirth, miscarriage and surgery cause; the next block resets it to
        // 2.
        degree = 1;
        symptom_code = "XCLCSS";
        id =22;
        description = "新近作过手术，或生育、流产未超过2月，或病情与之明显相关";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cause";
        vice = "massive or persistent bleeding";

        // degree back to 2, kept through the remaining cause blocks.
        degree = 2;
        symptom_code = "DLHCXCX";
        id =24;
        description = "当前病变与曾经大出血有关，或有慢性持续出血的病史";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cause";
        vice = "fever induced by summer-heat";

        degree = 2;
        symptom_code = "GSSREFR";
        id =34;
        description = "在暑季感受了暑热而自觉发热";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cause";
        vice = "hyperlipemia";

        degree = 2;
        // Lowercase codes gxz, zfg and gns for ids 1002, 1003 and 1005, matching initSymptom.
        symptom_code = "gxz";
        id =1002;
        description = "1、胆固醇高2、甘油三酯高3、血黏度高4、低密度脂蛋白高";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cause";
        vice = "fatty liver";

        degree = 2;
        symptom_code = "zfg";
        id =1003;
        description = "1、肝区胀痛、腹胀、恶心、食欲不振、嗳气2、B超提示：脂肪肝";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        sortname = "Cause";
        vice = "high uric acid";

        degree = 2;
        symptom_code = "gns";
        id =1005;
        description = "尿酸高";
        symptom=new Symptom(id ,caption, sortname,vice,degree,symptom_code,description);
        list.add(symptom);

        // Returns the list built on this call; as with initSymptom, nothing else holds a reference
        // to it.
        return list;
    }
}

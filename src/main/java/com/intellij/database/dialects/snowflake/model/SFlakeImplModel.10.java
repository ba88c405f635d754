package com.intellij.database.dialects.snowflake.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model for the Snowflake dialect. META ties the dialect to its root meta-object and builds the
 * model from text storage; the factory casts the storage, so it must always be given a
 * ModelTextStorage.
 */
final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  public static final BasicMetaModel<SFlakeModel> META = new BasicMetaModel<>(
    Dbms.SNOWFLAKE,
    LightRoot.META,
    SFlakeModel.class,
    storage -> new SFlakeImplModel((ModelTextStorage)storage)
  );

  static final class LightRoot extends LightBaseRoot implements SFlakeRoot {
    /**
     * Packs a false boolean and a null enum into a single byte through prepareCompact, rather than
     * keeping separate fields.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(
      PropertyConverter.compactBoolean(false),2,4
    )|PropertyConverter.prepareCompact(
      PropertyConverter.compactNullableEnum(null),0,3
    ));
    /**
     * Null means this element kind declares no references.
     */
    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements SFlakeDatabase {
      static final BasicMetaReference<SFlakeDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements SFlakeSchema {
        static final BasicMetaReference<SFlakeSchema, ?>[] _REFERENCES = null;

        /**
         * A task element. It has no children and no references, and every setter calls checkFrozen
         * before it writes anything.
         */
        static final class LightTask extends LightBaseRegularElement implements SFlakeTask {
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            // Only this property's slot in the packed byte is rewritten; the other flags stored in
            // _compact0 keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(
              _compact0,
              PropertyConverter.compactBoolean(nameSurrogate),3,8
            );
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,0,1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(
              _compact0,
              PropertyConverter.compactBoolean(outdated),0,1
            );
          }

          private @Nullable String myPredecessorRef = null;
          @Override
          public @Nullable String getPredecessorRef() {return myPredecessorRef;}
          @Override
          public void setPredecessorRef(@Nullable String predecessorRef) {
            checkFrozen();
            // Null is passed through unchanged, so an absent predecessor stays null.
            myPredecessorRef = deduplicateNullable(predecessorRef);
          }

          private @Nullable String mySchedule = null;
          @Override
          public @Nullable String getSchedule() {return mySchedule;}
          @Override
          public void setSchedule(@Nullable String schedule) {
            checkFrozen();
            mySchedule = deduplicateNullable(schedule);
          }

          private int mySourceTextLength = 0;
          @Override
          public int getSourceTextLength() {return mySourceTextLength;}
          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            // Stored exactly as given, with no range check; zero is the default and is never
            // exported.
            mySourceTextLength = sourceTextLength;
          }

          private @Nullable String myWarehouseRef = null;
          @Override
          public @Nullable String getWarehouseRef() {return myWarehouseRef;}
          @Override
          public void setWarehouseRef(@Nullable String warehouseRef) {
            checkFrozen();
            myWarehouseRef = deduplicateNullable(warehouseRef);
          }

          /**
           * Tasks are leaves in the model tree.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only the values that differ from their defaults: null strings, false flags, a
           * zero length and the NO_NAME placeholder are skipped. importProperties puts the same
           * defaults back when a key is missing, so export followed by import gives the same task.
           * If a default changes here, change it in importProperties and in _PROPERTIES as well.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            String condition = getCondition();
            if (condition != null) consumer.accept("Condition", PropertyConverter.export(condition));
            String name = getName();
            // NO_NAME marks an unnamed task. It is left out here and restored on import when
            // "Name" is absent.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            String predecessorRef = getPredecessorRef();
            if (predecessorRef != null) consumer.accept("PredecessorRef", PropertyConverter.export(predecessorRef));
            String schedule = getSchedule();
            if (schedule != null) consumer.accept("Schedule", PropertyConverter.export(schedule));
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            String warehouseRef = getWarehouseRef();
            if (warehouseRef != null) consumer.accept("WarehouseRef", PropertyConverter.export(warehouseRef));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Hands off to the static form so META can use the same importer on any SFlakeTask.
            importProperties(this, _properties);
          }

          /**
           * Reads every key before calling any setter. Missing keys fall back to the defaults that
           * exportProperties skips: null, false, 0 or NO_NAME. Setters run on _obj, so it must not
           * be frozen.
           */
          static void importProperties(@NotNull SFlakeTask _obj, @NotNull NameValueGetter<String> _properties) {
            String comment = _properties.get("Comment");
            String condition = _properties.get("Condition");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String predecessorRef = _properties.get("PredecessorRef");
            String schedule = _properties.get("Schedule");
            String sourceTextLength = _properties.get("SourceTextLength");
            String warehouseRef = _properties.get("WarehouseRef");
            _obj.setComment(comment != null? PropertyConverter.importString(comment) : null);
            _obj.setCondition(condition != null? PropertyConverter.importString(condition) : null);
            // A missing name becomes the NO_NAME placeholder, not null, which matches the default
            // in _PROPERTIES.
            _obj.setName(name != null? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPredecessorRef(predecessorRef != null? PropertyConverter.importString(predecessorRef) : null);
            _obj.setSchedule(schedule != null? PropertyConverter.importString(schedule) : null);
            _obj.setSourceTextLength(sourceTextLength != null? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setWarehouseRef(warehouseRef != null? PropertyConverter.importString(warehouseRef) : null);
          }

          /**
           * Each entry holds a property's default, getter and setter. The defaults match the ones
           * used by export and import, and the entries follow the same order as exportProperties.
           */
          static final BasicMetaProperty<SFlakeTask, ?>[] _PROPERTIES = {
            new BasicMetaProperty<>(COMMENT, null, el -> ((BasicNamedElement)el).getComment(), (el, value) -> ((BasicModNamedElement)el).setComment((String)value), false),
            new BasicMetaProperty<>(CONDITION, null, el -> ((SFlakeTask)el).getCondition(), (el, value) -> ((SFlakeTask)el).setCondition((String)value), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, el -> ((BasicNamedElement)el).getName(), (el, value) -> ((BasicModNamedElement)el).setName((String)value), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, el -> ((BasicNamedElement)el).isNameQuoted(), (el, value) -> ((BasicModNamedElement)el).setNameQuoted((boolean)value), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, el -> ((BasicNamedElement)el).isNameScripted(), (el, value) -> ((BasicModNamedElement)el).setNameScripted((boolean)value), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, el -> ((BasicNamedElement)el).isNameSurrogate(), (el, value) -> ((BasicModNamedElement)el).setNameSurrogate((boolean)value), false),
            new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, (el, value) -> ((BasicModElement)el).setOutdated((boolean)value), true),
            new BasicMetaProperty<>(PREDECESSOR_REF, null, el -> ((SFlakeTask)el).getPredecessorRef(), (el, value) -> ((SFlakeTask)el).setPredecessorRef((String)value), false),
            new BasicMetaProperty<>(SCHEDULE, null, el -> ((SFlakeTask)el).getSchedule(), (el, value) -> ((SFlakeTask)el).setSchedule((String)value), false),
            new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, el -> ((BasicSourceAware)el).getSourceTextLength(), (el, value) -> ((BasicModSourceAware)el).setSourceTextLength((int)value), true),
            new BasicMetaProperty<>(WAREHOUSE_REF, null, el -> ((SFlakeTask)el).getWarehouseRef(), (el, value) -> ((SFlakeTask)el).setWarehouseRef((String)value), false),
          };
          static final BasicMetaReference<SFlakeTask, ?>[] _REFERENCES = null;
          /**
           * LightTask::new creates the element and LightTask::importProperties fills it in. Both
           * arrays passed here come from this class.
           */
          static BasicMetaObject<SFlakeTask> META = new BasicMetaObject<SFlakeTask>(
            ObjectKind.SCHEDULED_EVENT, SFlakeTask.class, LightTask::new, LightTask::importProperties, _PROPERTIES, _REFERENCES, null);
          @Override
          public @NotNull BasicMetaObject<SFlakeTask> getMetaObject() {return META;}
        }
      }
    }
  }
}

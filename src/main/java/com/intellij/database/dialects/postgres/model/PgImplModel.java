package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  /**
   * The meta model pairs the Postgres dialect with LightRoot.META as the root meta object.
   * PgImplModel::new is its factory, so new models are built through the constructor below.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel<PgModel>(Dbms.POSTGRES, LightRoot.META, PgModel.class, PgImplModel::new);

  /**
   * This only passes the text storage up. The root is created afterwards by the field initializer.
   */
  protected PgImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  @NotNull
  public BasicMetaModel<PgModel> getMetaModel() {
    return META;
  }

  /**
   * Field initializers run after the super constructor returns, so the base model is fully set up
   * by the time Root receives this. Each model gets exactly one root, and it is never reassigned.
   */
  private final Root myRoot = new Root(this);

  static {

    // Each bind ties one reference slot of an element kind to the scope where its target is looked
    // up and to the kinds that target may have. Roles and tablespaces are always resolved from the
    // root, and schema-level objects from the database. Every slot index must exist in that kind's
    // _REFERENCES array, or class initialization of this model fails.
    bind(LightRoot.LightDatabase._REFERENCES[0], LightRoot.META, new BasicMetaObject[]{LightRoot.LightRole.META});
    bind(LightRoot.LightDatabase._REFERENCES[1], LightRoot.META, new BasicMetaObject[]{LightRoot.LightTablespace.META});

    // An access method's only reference is resolved to a routine, not to another access method.
    bind(LightRoot.LightDatabase.LightAccessMethod._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});

    bind(LightRoot.LightDatabase.LightCast._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    bind(LightRoot.LightDatabase.LightCast._REFERENCES[1], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightDefType.META});
    bind(LightRoot.LightDatabase.LightCast._REFERENCES[2], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightDefType.META});

    bind(LightRoot.LightDatabase.LightExtension._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.META});

    bind(LightRoot.LightDatabase.LightForeignDataWrapper._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    bind(LightRoot.LightDatabase.LightForeignDataWrapper._REFERENCES[1], LightRoot.META, new BasicMetaObject[]{LightRoot.LightRole.META});
    bind(LightRoot.LightDatabase.LightForeignDataWrapper._REFERENCES[2], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});

    bind(LightRoot.LightDatabase.LightForeignDataWrapper.LightForeignServer._REFERENCES[0], LightRoot.META, new BasicMetaObject[]{LightRoot.LightRole.META});

    bind(LightRoot.LightDatabase.LightSchema._REFERENCES[0], LightRoot.META, new BasicMetaObject[]{LightRoot.LightRole.META});

    bind(LightRoot.LightDatabase.LightSchema.LightAggregate._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    bind(LightRoot.LightDatabase.LightSchema.LightAggregate._REFERENCES[1], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    bind(LightRoot.LightDatabase.LightSchema.LightAggregate._REFERENCES[2], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    bind(LightRoot.LightDatabase.LightSchema.LightAggregate._REFERENCES[3], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    bind(LightRoot.LightDatabase.LightSchema.LightAggregate._REFERENCES[4], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    bind(LightRoot.LightDatabase.LightSchema.LightAggregate._REFERENCES[5], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    // Slot 6 is the only one of the ten aggregate references that is resolved to a role at the
    // root. Slot 8 targets an operator, and the other eight target routines in the database.
    bind(LightRoot.LightDatabase.LightSchema.LightAggregate._REFERENCES[6], LightRoot.META, new BasicMetaObject[]{LightRoot.LightRole.META});
    bind(LightRoot.LightDatabase.LightSchema.LightAggregate._REFERENCES[7], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    bind(LightRoot.LightDatabase.LightSchema.LightAggregate._REFERENCES[8], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightOperator.META});
    bind(LightRoot.LightDatabase.LightSchema.LightAggregate._REFERENCES[9], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});

    bind(LightRoot.LightDatabase.LightSchema.LightCollation._REFERENCES[0], LightRoot.META, new BasicMetaObject[]{LightRoot.LightRole.META});

    bind(LightRoot.LightDatabase.LightSchema.LightForeignTable._REFERENCES[0], LightRoot.META, new BasicMetaObject[]{LightRoot.LightRole.META});

    bind(LightRoot.LightDatabase.LightSchema.LightForeignTable.LightForeignTableColumn._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightDefType.META});

    bind(LightRoot.LightDatabase.LightSchema.LightForeignTable.LightTrigger._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});

    bind(LightRoot.LightDatabase.LightSchema.LightMatView._REFERENCES[0], LightRoot.META, new BasicMetaObject[]{LightRoot.LightRole.META});
    bind(LightRoot.LightDatabase.LightSchema.LightMatView._REFERENCES[1], LightRoot.META, new BasicMetaObject[]{LightRoot.LightTablespace.META});

    bind(LightRoot.LightDatabase.LightSchema.LightMatView.LightIndex._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightAccessMethod.META});
    bind(LightRoot.LightDatabase.LightSchema.LightMatView.LightIndex._REFERENCES[1], LightRoot.META, new BasicMetaObject[]{LightRoot.LightTablespace.META});

    bind(LightRoot.LightDatabase.LightSchema.LightMatView.LightTrigger._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});

    // A type may reference another type in the same database, so type lookup can resolve to its
    // own kind.
    bind(LightRoot.LightDatabase.LightSchema.LightDefType._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightDefType.META});
    bind(LightRoot.LightDatabase.LightSchema.LightDefType._REFERENCES[1], LightRoot.META, new BasicMetaObject[]{LightRoot.LightRole.META});

    // Operator slots alternate between routines and operators: 0, 2 and 5 are routines, 1 and 3
    // are operators, and 4 is a role at the root.
    bind(LightRoot.LightDatabase.LightSchema.LightOperator._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    bind(LightRoot.LightDatabase.LightSchema.LightOperator._REFERENCES[1], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightOperator.META});
    bind(LightRoot.LightDatabase.LightSchema.LightOperator._REFERENCES[2], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});
    bind(LightRoot.LightDatabase.LightSchema.LightOperator._REFERENCES[3], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightOperator.META});
    bind(LightRoot.LightDatabase.LightSchema.LightOperator._REFERENCES[4], LightRoot.META, new BasicMetaObject[]{LightRoot.LightRole.META});
    bind(LightRoot.LightDatabase.LightSchema.LightOperator._REFERENCES[5], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});

    bind(LightRoot.LightDatabase.LightSchema.LightOperatorClass._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightAccessMethod.META});
    bind(LightRoot.LightDatabase.LightSchema.LightOperatorClass._REFERENCES[1], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightOperatorFamily.META});
    bind(LightRoot.LightDatabase.LightSchema.LightOperatorClass._REFERENCES[2], LightRoot.META, new BasicMetaObject[]{LightRoot.LightRole.META});

    bind(LightRoot.LightDatabase.LightSchema.LightOperatorFamily._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightAccessMethod.META});
    bind(LightRoot.LightDatabase.LightSchema.LightOperatorFamily._REFERENCES[1], LightRoot.META, new BasicMetaObject[]{LightRoot.LightRole.META});

    bind(LightRoot.LightDatabase.LightSchema.LightRoutine._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightLanguage.META});
    bind(LightRoot.LightDatabase.LightSchema.LightRoutine._REFERENCES[1], LightRoot.META, new BasicMetaObject[]{LightRoot.LightRole.META});

    bind(LightRoot.LightDatabase.LightSchema.LightSequence._REFERENCES[0], LightRoot.META, new BasicMetaObject[]{LightRoot.LightRole.META});

    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightAccessMethod.META});
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable._REFERENCES[1], LightRoot.META, new BasicMetaObject[]{LightRoot.LightRole.META});
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable._REFERENCES[2], LightRoot.META, new BasicMetaObject[]{LightRoot.LightTablespace.META});

    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightLocalTableColumn._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightSequence.META});
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightLocalTableColumn._REFERENCES[1], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightDefType.META});

    // This is the only slot with two allowed target kinds. A foreign key may point at either a
    // local table or a foreign table.
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightLocalTable.META, LightRoot.LightDatabase.LightSchema.LightForeignTable.META});

    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightIndex._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightAccessMethod.META});
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightIndex._REFERENCES[1], LightRoot.META, new BasicMetaObject[]{LightRoot.LightTablespace.META});

    // This is the only binding scoped below the database. A key's reference is looked up inside
    // its own local table and must point to one of that table's indexes.
    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightKey._REFERENCES[0], LightRoot.LightDatabase.LightSchema.LightLocalTable.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightLocalTable.LightIndex.META});

    bind(LightRoot.LightDatabase.LightSchema.LightLocalTable.LightTrigger._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});

    bind(LightRoot.LightDatabase.LightSchema.LightView._REFERENCES[0], LightRoot.META, new BasicMetaObject[]{LightRoot.LightRole.META});

    bind(LightRoot.LightDatabase.LightSchema.LightView.LightTrigger._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});

    bind(LightRoot.LightDatabase.LightEventTrigger._REFERENCES[0], LightRoot.LightDatabase.META, new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightRoutine.META});

    bind(LightRoot.LightTablespace._REFERENCES[0], LightRoot.META, new BasicMetaObject[]{LightRoot.LightRole.META});
  }

  @Override
  @NotNull
  public PgRoot getRoot() {
    return myRoot;
  }

  
  /**
   * This is an index element with no owner. Parent, parent family, database and schema are all
   * null, and it has no child families, so callers must cope with a null database or schema.
   */
  abstract static class LightIndexBase extends LightBaseRegularElement implements PgIndex {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    @Override
    @Nullable
    public PgLikeStoredTable getParent() {
      return null;
    }

    @Override
    @Nullable
    public ModNamingIdentifyingFamily<PgIndex> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      return null;
    }

    @Override
    public PgSchema getSchema() {
      return null;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    /**
     * This stays 0 until setStoredHashCode is called; nothing in this class derives it from the
     * element's properties.
     */
    private int myHashCode;

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

      @Override
      @Nullable
      public String getRealName() {
        return PgGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return PgGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @NotNull
      public String identity() {
        // The no-argument form always includes surrogate parts in the identity.
        return identity(true);
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        // Predecessors are computed through the columniation view of this index.
        return PgGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return PgGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        // Any element that is not an index compares as 0, meaning it has no order relative to this
        // one. Only two indexes are ordered by PgGeneratedModelUtil.
        return !(other instanceof PgIndex) ? 0 : PgGeneratedModelUtil.getDisplayOrder((BasicIndex)this, (BasicIndex)(PgIndex)other);
      }

      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        return PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      @NotNull
      public String getDisplayName() {
        return PgGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public boolean isClustering() {
        return PgGeneratedModelUtil.isClustering(this);
      }

      @Override
      public void setClustering(boolean clustering) {
        PgGeneratedModelUtil.setClustering(this, clustering);
      }

      @Override
      public boolean isAutoCreated() {
        return PgGeneratedModelUtil.getAutoCreated(this);
      }

    // boolean properties packed one bit each (offset, mask), all false by default
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

    
    /**
     * The field starts as an immutable empty list, so reading it before any setter is called never
     * returns null.
     */
    @NotNull
    private List<Long> myAncestorIds = immutable(Collections.emptyList());

    @Override
    @NotNull
    public List<Long> getAncestorIds() {
      return myAncestorIds;
    }

    @Override
    public void setAncestorIds(@Nullable List<Long> ancestorIds) {
      // The frozen check comes before the assignment, so the field is replaced only once that
      // check has returned.
      checkFrozen();
      myAncestorIds = immutable(ancestorIds);
    }

    @Override
    public void setAncestorIds(Long... ancestorIds) {
      // Arrays.asList wraps the varargs array and hands it to the list overload, which owns the
      // frozen check. Calling this with no arguments passes an empty list.
      setAncestorIds(Arrays.asList(ancestorIds));
    }

    
    /**
     * Like the ancestor ids, this starts as an immutable empty list and is only replaced through
     * the checked setter.
     */
    @NotNull
    private List<Long> myClassIds = immutable(Collections.emptyList());

    @Override
    @NotNull
    public List<Long> getClassIds() {
      return myClassIds;
    }

    @Override
    public void setClassIds(@Nullable List<Long> classIds) {
      checkFrozen();
      myClassIds = immutable(classIds);
    }

    @Override
    public void setClassIds(Long... classIds) {
      setClassIds(Arrays.asList(classIds));
    }

    
    /**
     * Class names start empty and are kept apart from the class ids; neither setter changes the
     * other list.
     */
    @NotNull
    private List<String> myClassNames = immutable(Collections.emptyList());

    @Override
    @NotNull
    public List<String> getClassNames() {
      return myClassNames;
    }

    @Override
    public void setClassNames(@Nullable List<String> classNames) {
      checkFrozen();
      myClassNames = immutable(classNames);
    }

    @Override
    public void setClassNames(String... classNames) {
      setClassNames(Arrays.asList(classNames));
    }

    
    /**
     * Column names start as an immutable empty list; the setters below follow the same
     * frozen-check rule.
     */
    @NotNull
    private List<String> myColNames = immutable(Collections.emptyList());

    @Override
    @NotNull
    public List<String> getColNames() {
      return myColNames;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      checkFrozen();
      myColNames = immutable(colNames);
    }

    /**
     * This delegates to the list overload, so the frozen check still applies; no arguments means
     * an empty list.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

  }
}
